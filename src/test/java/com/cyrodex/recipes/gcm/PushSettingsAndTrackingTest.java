/*
 * Covers incoming push messages, the settings switches that gate pushes and analytics, the
 * launcher's handling of a pushed category, and topic subscription at start. receive builds the
 * data the service reads and hands it straight to a set-up FcmMessagingServiceImpl. That data is a
 * category naming the target screen and a param carrying the screen's data. Each test then reads
 * the posted notification's pending intent through the NotificationManager shadow. Tracking and
 * subscription are checked through Robolectric's captured log, matched by tag and text.
 */
package com.cyrodex.recipes.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.help.HelpActivity;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.settings.SettingsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.spinner.SplashScreenActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushSettingsAndTrackingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void receive(String category, String param) {
        // The data map carries category and param; the notification part gives a fixed title and
        // body.
        Map<String, String> data = new HashMap<>();
        data.put("category", category);
        data.put("param", param);
        // A new service instance is created and set up for every message.
        Robolectric.setupService(FcmMessagingServiceImpl.class)
                .onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("Neu", "Apfelkuchen")));
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void aPushWithACategoryPostsANotificationThatOpensItsScreen() {
        // A spinner search param joins category, subcategory and preparation time with dashes. The
        // intent carries them as three separate extras plus a spinner flag.
        receive("spinner.search", "kuchen-apfel-30");
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // Notifications use the Cyrodex channel, the push logo and the red colour resource.
        assertEquals("Cyrodex", notification.getChannelId());
        assertEquals(R.drawable.cyrodex_push_logo, notification.getSmallIcon().getResId());
        assertEquals(app.getResources().getColor(R.color.red), notification.color);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SearchResultsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("spinner", false));
        assertEquals("kuchen", intent.getStringExtra("category"));
        assertEquals("apfel", intent.getStringExtra("subcategory"));
        assertEquals("30", intent.getStringExtra("preparation"));
    }

    @Test
    public void aPushedRecipeOpensItsDetails() {
        receive("recipeDetails", "apfelkuchen-1");
        Intent intent = shadowOf(shadowOf(notifications()).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(RecipeDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // A pushed recipe travels under pushRecipeId rather than recipeId, which the details
        // screen resolves with a search of its own.
        assertEquals("apfelkuchen-1", intent.getStringExtra("pushRecipeId"));
    }

    @Test
    public void aSecondPushForTheSameScreenOpensWithItsOwnData() {
        receive("search", "kuerbis");
        receive("search", "apfel");
        // The notification at index 0 must hold the second push's search term, not the first
        // one's.
        Notification second = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("apfel", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("search"));
    }

    @Test
    public void withPushNotificationsSwitchedOffNothingIsPosted() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        CompoundButton push = settings.findViewById(R.id.pushNotificationsSwitch);
        // Pushes start switched on, and the click turns them off before the message arrives.
        assertTrue(push.isChecked());
        push.performClick();
        // A help push needs no param.
        receive("help", null);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void theLauncherOpensAPushedCategoryOverTheMainScreen() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(app, SplashScreenActivity.class).putExtra("category", "settings")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric hands back the last started first.
        assertEquals(SettingsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SpinnerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAppSubscribesToItsTopicAtStart() {
        // The subscription runs at application start, so no activity is needed; only the log line
        // is checked.
        assertTrue(logged("FirebaseMessaging", "subscribed to topic " + FcmHelper.TOPIC));
    }

    @Test
    public void screensAreTrackedOnlyWhileTrackingIsOn() {
        Robolectric.setupActivity(HelpActivity.class);
        // Tracking starts off, so opening a screen logs nothing under its analytics name.
        assertFalse(logged("FirebaseAnalytics", app.getString(R.string.ga_help)));

        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        CompoundButton tracking = settings.findViewById(R.id.trackingSwitch);
        assertFalse(tracking.isChecked());
        // Once the switch is on, later screen openings log their name.
        tracking.performClick();
        Robolectric.setupActivity(HelpActivity.class);
        assertTrue(logged("FirebaseAnalytics", app.getString(R.string.ga_help)));
    }
}
