// Stand-ins for the game engine's runner activity and the base class of its extensions.
package com.zenvato.builduptoheaven

import android.app.Activity
import android.os.Bundle

open class RunnerActivity : Activity() {
    /**
     * Only records the current activity; the engine's activity also sets up and starts the game
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CurrentActivity = this
    }

    companion object {
        @JvmField
        var CurrentActivity: Activity? = null
    }
}

open class RunnerSocial
