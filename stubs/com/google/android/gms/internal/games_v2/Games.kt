// Stand-ins for the games service's internal classes that kotlin.ExceptionsKt calls.
package com.google.android.gms.internal.games_v2

import android.os.RemoteException
import com.google.android.gms.tasks.TaskCompletionSource

class zzfm(val service: Any)

interface zzat {
    @Throws(RemoteException::class)
    fun zzd(callback: zzeq)
}

class zzeq(@JvmField val source: TaskCompletionSource<*>)

class zzer
