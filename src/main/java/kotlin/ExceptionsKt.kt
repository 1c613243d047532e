/*
 * Implements several interfaces, mostly with empty bodies or a single call on a cast argument, and
 * exposes five ready-made instances through static fields. The companion adds standalone helpers:
 * attaching suppressed exceptions, compare-and-set retry loops on AtomicReference, guarded calls
 * on the value an AtomicReference holds, an error-logging call, and a lookup of a package that
 * serves custom tabs. That lookup shares its result through the mutable cachedPackageName field,
 * so only the first successful call queries the PackageManager.
 */
package kotlin

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.internal.overlay.zzo
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.ads.zzace
import com.google.android.gms.internal.ads.zzacl
import com.google.android.gms.internal.ads.zzahd
import com.google.android.gms.internal.ads.zzaig
import com.google.android.gms.internal.ads.zzail
import com.google.android.gms.internal.ads.zzazl
import com.google.android.gms.internal.ads.zzcbn
import com.google.android.gms.internal.ads.zzcch
import com.google.android.gms.internal.ads.zzddu
import com.google.android.gms.internal.ads.zzfay
import com.google.android.gms.internal.ads.zzflc
import com.google.android.gms.internal.ads.zzgle
import com.google.android.gms.internal.ads.zzgne
import com.google.android.gms.internal.ads.zzgug
import com.google.android.gms.internal.ads.zzme
import com.google.android.gms.internal.games_v2.zzat
import com.google.android.gms.internal.games_v2.zzeq
import com.google.android.gms.internal.games_v2.zzer
import com.google.android.gms.internal.games_v2.zzfm
import com.google.android.gms.tasks.TaskCompletionSource

import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.Continuation

/**
 * Each override that uses its argument casts it to a concrete type first, so an argument of
 * another type fails with ClassCastException.
 */
public class ExceptionsKt() : zzcch, zzacl, zzddu, OnUserEarnedRewardListener, zzgle, RemoteCall<Any, Any> {

    /**
     * The zzer argument is discarded, and the object is built exactly as by the no-argument
     * constructor.
     */
    public constructor(ignored: zzer) : this()

    /**
     * Casts the client to zzfm and its service to zzat, wraps the task source in zzeq, and hands
     * that to zzd.
     */
    @Throws(RemoteException::class)
    override fun accept(client: Any, source: Any) {
        ((client as zzfm).service as zzat).zzd(zzeq(source as TaskCompletionSource<*>))
    }

    override fun onUserEarnedReward(reward: zzme) {
    }

    override fun zza() {
    }

    @Throws(GeneralSecurityException::class)
    override fun zza(input: zzazl): Any {
        return zzgug(input as zzgne)
    }

    override fun zza(overlay: Any) {
        (overlay as zzo).zzbw()
    }

    /**
     * Both the uri and the map are ignored, and every call returns a new array of three fresh
     * objects.
     */
    override fun zza(uri: Uri, map: Map<String, List<String>>): Array<zzace> {
        return arrayOf<zzace>(zzail(), zzahd(), zzaig())
    }

    companion object {
        /**
         * Once this is non-null, getCustomTabsPackageName returns it without querying. A null
         * value means the lookup runs again on the next call.
         */
        @JvmField
        var cachedPackageName: String? = null

        @JvmField
        val instance = ExceptionsKt()

        @JvmField
        val instance1 = ExceptionsKt()

        @JvmField
        val instance2 = ExceptionsKt()

        @JvmField
        val instance3 = ExceptionsKt()

        @JvmField
        val instance4 = ExceptionsKt()

        @JvmStatic
        fun addSuppressed(cause: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when a throwable is passed
            // to itself, so the same object is skipped here.
            if (cause !== exception) {
                (cause as java.lang.Throwable).addSuppressed(exception)
            }
        }

        @JvmStatic
        fun probeCoroutineSuspended(frame: Continuation<*>) {
        }

        @JvmStatic
        fun compareAndSetEnum(atomicReference: AtomicReference<Enum<*>?>, expected: Enum<*>?, update: Enum<*>?): Boolean {
            // The loop retries only while the reference still holds the expected value by
            // identity, since a compareAndSet can fail even then. It returns false as soon as a
            // different value is seen.
            while (true) {
                if (atomicReference.compareAndSet(expected, update)) {
                    return true
                }
                if (atomicReference.get() !== expected) {
                    return false
                }
            }
        }

        @JvmStatic
        fun setFirstError(atomicReference: AtomicReference<RuntimeException?>, runtimeException: RuntimeException?) {
            // Keeps the first error. The exception is stored only into an empty slot, and the loop
            // ends once the store succeeds or any non-null value is already there.
            while (!atomicReference.compareAndSet(null, runtimeException) && atomicReference.get() == null) {
            }
        }

        @JvmStatic
        fun notifyRemote(atomicReference: AtomicReference<Any?>, action: zzfay) {
            // With nothing stored, the action is skipped.
            val obj = atomicReference.get() ?: return
            try {
                // RemoteException and NullPointerException from the action are passed to zzcbn
                // with a message and then dropped. Any other exception propagates to the caller.
                action.zza(obj)
            } catch (e: RemoteException) {
                zzcbn.zzl("#007 Could not call remote method.", e)
            } catch (e: NullPointerException) {
                zzcbn.zzk("NullPointerException occurs when invoking a method from a delegating listener.", e)
            }
        }

        @JvmStatic
        fun logOmidError(message: String?, e: Exception?) {
            // The non-null assertion throws NullPointerException when zzflc.zza is null, so no log
            // line is written in that case.
            zzflc.zza!!
            Log.e("OMIDLIB", message, e)
        }

        @JvmStatic
        fun getCustomTabsPackageName(context: Context): String? {
            val cached = cachedPackageName
            if (cached != null) {
                return cached
            }
            val packageManager: PackageManager = context.packageManager
            // A generic http VIEW intent. resolveActivity gives the default handler, and
            // queryIntentActivities gives every candidate.
            val intent = Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"))
            val resolveActivity: ResolveInfo? = packageManager.resolveActivity(intent, 0)
            val defaultPackageName: String? = if (resolveActivity != null) {
                resolveActivity.activityInfo.packageName
            } else {
                null
            }
            // Keeps only the VIEW handlers whose own package also resolves a service for the
            // custom-tabs action.
            val resolvedActivities: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
            val customTabsPackages = ArrayList<String>()
            for (next in resolvedActivities) {
                val serviceIntent = Intent()
                serviceIntent.setAction("android.support.customtabs.action.CustomTabsService")
                serviceIntent.setPackage(next.activityInfo.packageName)
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    customTabsPackages.add(next.activityInfo.packageName)
                }
            }
            // With no candidates the result is null. With exactly one, that package is used. With
            // several, the default handler is tried first and then the fixed list below.
            if (customTabsPackages.isEmpty()) {
                cachedPackageName = null
            } else if (customTabsPackages.size == 1) {
                cachedPackageName = customTabsPackages[0]
            } else {
                if (!TextUtils.isEmpty(defaultPackageName)) {
                    // A default handler with specific authorities and paths is not treated as a plain browser
                    var hasSpecializedHandler = false
                    try {
                        // GET_RESOLVED_FILTER fills resolveInfo.filter. A handler whose filter
                        // declares both data authorities and data paths counts as specialized, and
                        // one such handler disqualifies the default.
                        val handlers: List<ResolveInfo>? = context.packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
                        if (handlers != null && handlers.size != 0) {
                            for (resolveInfo in handlers) {
                                val intentFilter: IntentFilter? = resolveInfo.filter
                                if (intentFilter != null && intentFilter.countDataAuthorities() != 0 && intentFilter.countDataPaths() != 0 && resolveInfo.activityInfo != null) {
                                    hasSpecializedHandler = true
                                    break
                                }
                            }
                        }
                    } catch (e: RuntimeException) {
                        // After a RuntimeException the flag stays false, so the default package is
                        // still eligible.
                        Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
                    }
                    if (!hasSpecializedHandler && customTabsPackages.contains(defaultPackageName)) {
                        cachedPackageName = defaultPackageName
                        return cachedPackageName
                    }
                }
                // Preference order when the default is not used. The first of these four that is
                // present wins, and if none is present the field stays unchanged.
                if (customTabsPackages.contains("com.android.chrome")) {
                    cachedPackageName = "com.android.chrome"
                } else if (customTabsPackages.contains("com.chrome.beta")) {
                    cachedPackageName = "com.chrome.beta"
                } else if (customTabsPackages.contains("com.chrome.dev")) {
                    cachedPackageName = "com.chrome.dev"
                } else if (customTabsPackages.contains("com.google.android.apps.chrome")) {
                    cachedPackageName = "com.google.android.apps.chrome"
                }
            }
            // A null result is not cached, so later calls repeat the whole query.
            return cachedPackageName
        }
    }
}
