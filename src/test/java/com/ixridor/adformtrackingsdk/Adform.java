package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.ixridor.adformtrackingsdk.persistence.PersistentStorage;
import com.ixridor.adformtrackingsdk.services.ReoccuringService;
import com.ixridor.adformtrackingsdk.web.NetworkLoader;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the SDK that the app started, as its caller and its web page would.
 */
final class Adform {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static MainHandler handler() throws Exception {
        return (MainHandler) field(null, AdformTrackingSdk.class, "handler");
    }

    /** The SDK's own web view, where its pages are loaded. */
    static WebView webView() throws Exception {
        Object loader = field(handler().sendService, handler().sendService.getClass(), "networkLoader");
        return (WebView) field(loader, NetworkLoader.class, "webView");
    }

    /**
     * The SDK waits up to a minute for an install referrer on its first run: resume, pause and
     * resume it as if that minute had passed.
     */
    static void referrerWaitOver() {
        AdformTrackingSdk.onResume(app());
        AdformTrackingSdk.onPause();
        app().getSharedPreferences(PersistentStorage.SETTINGS_PREF_KEY, 0).edit()
                .putLong(PersistentStorage.SETTINGS_REF_QUERY_START, System.currentTimeMillis() - 61000).commit();
        AdformTrackingSdk.onResume(app());
    }

    /** How many sends the SDK's sender has scheduled since it last started. */
    static int sendsScheduled() {
        try {
            return (Integer) field(handler().sendService, ReoccuringService.class, "requestSequenceNumber");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page last loaded into the SDK's web view, or "" if none. */
    static String page() throws Exception {
        return shadowOf(webView()).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(webView()).getLastLoadDataWithBaseURL().data;
    }

    static boolean pageHas(String text) {
        try {
            return page().contains(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until a page for the section is loaded. */
    static void waitForPage(String section) throws Exception {
        waitUntil(() -> pageHas("|" + section + "\""));
    }

    /** What the page's onload does: it reports through the SDK's JavaScript interface. */
    static void pageLoaded() throws Exception {
        ((NetworkLoader) shadowOf(webView()).getJavascriptInterface(NetworkLoader.NATIVE_JS_INTERFACE)).contentLoaded("<html></html>");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the launch points that the app's start queued go out. */
    static void launchPointsSent() throws Exception {
        referrerWaitOver();
        waitUntil(() -> pageHas("|Download\"") || pageHas("|Update\""));
        pageLoaded();
        waitForPage("Start");
        pageLoaded();
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
