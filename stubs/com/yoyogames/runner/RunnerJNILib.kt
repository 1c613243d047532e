// Stand-in for the game engine's runner library: there is no native library here, so it never fails to load.
package com.yoyogames.runner

import android.util.Log

object RunnerJNILib {
    @JvmField
    var ms_loadLibraryFailed = false

    @JvmStatic
    fun Init() {
        Log.i("yoyo", "RunnerJNILib.Init")
    }
}
