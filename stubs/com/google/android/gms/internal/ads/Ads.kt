// Stand-ins for the ads SDK's internal classes that kotlin.ExceptionsKt calls: plain types, and logging through android.util.Log.
package com.google.android.gms.internal.ads

import android.net.Uri
import android.os.RemoteException
import android.util.Log
import java.security.GeneralSecurityException

interface zzcch {
    fun zza()
}

interface zzddu {
    fun zza(overlay: Any)
}

interface zzace

interface zzacl {
    fun zza(uri: Uri, map: Map<String, List<String>>): Array<zzace>
}

interface zzgle {
    @Throws(GeneralSecurityException::class)
    fun zza(input: zzazl): Any
}

interface zzfay {
    @Throws(RemoteException::class)
    fun zza(listener: Any)
}

class zzail : zzace
class zzahd : zzace
class zzaig : zzace

open class zzazl
class zzgne : zzazl()
class zzgug(@JvmField val key: zzgne)
class zzme

object zzcbn {
    @JvmStatic
    fun zzl(message: String, e: Throwable) {
        Log.e("Ads", message, e)
    }

    @JvmStatic
    fun zzk(message: String, e: Throwable) {
        Log.w("Ads", message, e)
    }
}

object zzflc {
    @JvmField
    val zza: Boolean? = true
}
