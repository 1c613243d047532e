/*
 * Tests kotlin.ExceptionsKt's static and instance helpers inside the sandbox runner, so they see
 * Robolectric's package manager and log. The browser tests register fake browsers, some with
 * custom-tabs services, and check which package getCustomTabsPackageName picks. That answer is
 * cached in a static field, which a @Before step clears. The other tests drive the atomic helpers,
 * the remote-listener notifier and its logging, and instance callbacks built on the stub types.
 */
package kotlin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.games_v2.*;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(KotlinSandboxRunner.class)
public class ExceptionsKtTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetTheBrowser() {
        // Without this, a package cached by an earlier test would come back whatever browsers are
        // registered.
        ExceptionsKt.cachedPackageName = null;
    }

    /** Registers a web browser; with customTabs it also serves custom tabs, with specialised its filter names links. */
    private void browser(String pkg, boolean customTabs, boolean specialised) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        // The data authority and path make this filter name particular links rather than the web
        // in general.
        if (specialised) {
            info.filter = new IntentFilter();
            info.filter.addDataAuthority("www.example.com", null);
            info.filter.addDataPath("/", 0);
        }
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), info);
        if (customTabs) {
            ComponentName service = new ComponentName(pkg, "Tabs");
            shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
            // Only a service whose filter carries the custom tabs action counts as a custom-tabs
            // provider.
            shadowOf(context.getPackageManager()).addIntentFilterForService(service, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        }
    }

    @Test
    public void findsNoCustomTabsBrowserWithoutTheService() {
        browser("a.browser", false, false);
        assertNull(ExceptionsKt.getCustomTabsPackageName(context));
    }

    @Test
    public void takesTheOnlyCustomTabsBrowserAndKeepsIt() {
        browser("a.browser", false, false);
        browser("b.browser", true, false);
        assertEquals("b.browser", ExceptionsKt.getCustomTabsPackageName(context));
        // The first answer is cached, so a browser added later does not change it.
        browser("com.android.chrome", true, false);
        assertEquals("b.browser", ExceptionsKt.getCustomTabsPackageName(context));
    }

    @Test
    public void prefersThePlainDefaultBrowser() {
        browser("a.browser", true, false);
        browser("com.android.chrome", true, false);
        assertEquals("a.browser", ExceptionsKt.getCustomTabsPackageName(context));
    }

    @Test
    public void fallsBackToTheFixedOrderPastASpecialisedHandler() {
        // The default handler here is specialised, so the choice falls back to a fixed order of
        // known packages, where com.android.chrome is picked.
        browser("com.chrome.beta", true, true);
        browser("com.android.chrome", true, false);
        assertEquals("com.android.chrome", ExceptionsKt.getCustomTabsPackageName(context));
    }

    @Test
    public void atomicHelpers() {
        Exception cause = new Exception();
        Exception suppressed = new Exception();
        ExceptionsKt.addSuppressed(cause, suppressed);
        // Throwable.addSuppressed throws on self-suppression, so the helper must skip that case;
        // only the other exception is recorded.
        ExceptionsKt.addSuppressed(cause, cause);
        assertArrayEquals(new Throwable[] {suppressed}, cause.getSuppressed());

        AtomicReference<Enum<?>> state = new AtomicReference<>(TimeUnit.SECONDS);
        assertTrue(ExceptionsKt.compareAndSetEnum(state, TimeUnit.SECONDS, TimeUnit.MINUTES));
        // The state is MINUTES now, so a swap expecting SECONDS fails and leaves it unchanged.
        assertFalse(ExceptionsKt.compareAndSetEnum(state, TimeUnit.SECONDS, TimeUnit.HOURS));
        assertSame(TimeUnit.MINUTES, state.get());

        AtomicReference<RuntimeException> error = new AtomicReference<>();
        RuntimeException first = new RuntimeException();
        ExceptionsKt.setFirstError(error, first);
        // A later error does not replace the first one stored.
        ExceptionsKt.setFirstError(error, new RuntimeException());
        assertSame(first, error.get());
    }

    @Test
    public void notifiesTheStoredListenerAndLogsFailures() {
        List<Object> seen = new ArrayList<>();
        AtomicReference<Object> listener = new AtomicReference<>();
        // With no listener stored, the action is not run.
        ExceptionsKt.notifyRemote(listener, seen::add);
        listener.set("listener");
        ExceptionsKt.notifyRemote(listener, seen::add);
        assertEquals(List.of("listener"), seen);

        ExceptionsKt.notifyRemote(listener, l -> { throw new RemoteException(); });
        ExceptionsKt.notifyRemote(listener, l -> { throw new NullPointerException(); });
        // Both the RemoteException and the runtime exception are caught, with one Ads log entry
        // each.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());

        ExceptionsKt.logOmidError("omid failed", null);
        assertEquals("omid failed", ShadowLog.getLogsForTag("OMIDLIB").get(0).msg);
    }

    @Test
    public void instanceCallbacks() throws Exception {
        List<zzeq> calls = new ArrayList<>();
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // accept calls the service's zzd with a zzeq wrapping the given source; the cast makes
        // calls::add that service.
        new ExceptionsKt().accept(new zzfm((zzat) calls::add), source);
        assertEquals(1, calls.size());
        assertSame(source, calls.get(0).source);

        // An empty URI and no headers still give three extractors, in this fixed order.
        zzace[] extractors = new ExceptionsKt().zza(Uri.EMPTY, Map.of());
        assertEquals(3, extractors.length);
        assertTrue(extractors[0] instanceof zzail && extractors[1] instanceof zzahd && extractors[2] instanceof zzaig);

        zzgne key = new zzgne();
        assertSame(key, ((zzgug) new ExceptionsKt().zza(key)).key);

        int[] closed = {0};
        // The overlay is closed exactly once; the one-element array lets the lambda count.
        new ExceptionsKt().zza((zzo) () -> closed[0]++);
        assertEquals(1, closed[0]);
    }
}
