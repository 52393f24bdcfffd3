/*
 * Exercises the egg timer screen together with AlarmService, the service it binds for running
 * timers. The @Before method starts the service and registers its binder so that binding from the
 * activity reaches this instance, and open waits until the side list of timers has loaded. Tests
 * save and delete timers, run two at once, pause and resume with the elapsed time kept in
 * EggTimerTable, act on the intents from the ongoing notification and let a recipe's timer run
 * out. Several checks read or change the database directly, through elapsed or an SQL update.
 */
package com.cyrodex.recipes.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrodex.recipes.AppDatabase;
import com.cyrodex.recipes.Dialogs;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeApi;
import com.cyrodex.recipes.model.eggtimer.TimerEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EggTimerTest {

    /**
     * The application, kept for building intents and reaching system services.
     */
    private Application app;
    /**
     * The service instance that binding hands to the activity, read later for its foreground
     * notification.
     */
    private AlarmService service;

    @Before
    public void bindAlarmService() {
        // What the system does when TimerLoop binds the service.
        app = RuntimeEnvironment.getApplication();
        // Creates the service through its lifecycle.
        service = Robolectric.setupService(AlarmService.class);
        // Maps the AlarmService component to this service's binder, so a bind for it connects to
        // the instance above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AlarmService.class),
                service.onBind(new Intent(app, AlarmService.class)));
    }

    private static EggTimerStartActivity open(Intent intent) throws Exception {
        EggTimerStartActivity activity = Robolectric.buildActivity(EggTimerStartActivity.class, intent).setup().get();
        ListView timers = activity.findViewById(R.id.eggTimerSideListView);
        // Returns only once the side list has more than one entry, so callers can select positions
        // 1 and 2.
        RecipeApi.waitUntil(() -> timers.getAdapter().getCount() > 1);
        return activity;
    }

    private static void type(EggTimerStartActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static long elapsed(String name) {
        // Opens the app database file read-only on its own connection.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath(" drCyrodex.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT milis FROM EggTimerTable WHERE name = ?", new String[]{name})) {
            // Reads the first row only; if no timer has that name the cursor is empty and getLong
            // throws.
            cursor.moveToFirst();
            // After a pause the stored milis value is positive, which is what the running-timer
            // test waits for.
            return cursor.getLong(0);
        } finally {
            // Closed in finally, after the cursor, so no connection stays open between repeated
            // calls.
            db.close();
        }
    }

    @Test
    public void timersAreListedSavedAndDeletedAfterAsking() throws Exception {
        EggTimerStartActivity activity = open(new Intent());
        ListView timers = activity.findViewById(R.id.eggTimerSideListView);
        // Four entries before anything is saved.
        assertEquals(4, timers.getAdapter().getCount());

        timers.performItemClick(timers.getAdapter().getView(0, null, timers), 0, 0);
        type(activity, R.id.nameTextView, "Tee");
        activity.findViewById(R.id.actionBarEggTimerSave).performClick();
        // With only a name typed, saving fails with a toast.
        assertEquals(activity.getString(R.string.timer_saving_failed), ShadowToast.getTextOfLatestToast());
        // Runs pending main-looper work before the second save.
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.minutesTextView, "3");
        activity.findViewById(R.id.actionBarEggTimerSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.timer_save_message), ShadowToast.getTextOfLatestToast());
        // The table holds four timers once Tee is saved.
        assertEquals(4, AppDatabase.count("EggTimerTable"));

        // The long-click listener is called directly with a null view, and the position picks the
        // timer to delete.
        timers.getOnItemLongClickListener().onItemLongClick(timers, null, 1, 0);
        // The confirm question is checked only for its question mark; the row then leaves the
        // table.
        assertTrue(Dialogs.confirm(activity, "deleteTimer").contains("?"));
        RecipeApi.waitUntil(() -> AppDatabase.count("EggTimerTable") == 3);
    }

    private static void select(EggTimerStartActivity activity, int position) {
        ListView timers = activity.findViewById(R.id.eggTimerSideListView);
        // A fresh row view stands in for the clicked view; the position decides which timer is
        // chosen.
        timers.performItemClick(timers.getAdapter().getView(position, null, timers), position, 0);
    }

    private static TimerEntity item(EggTimerStartActivity activity, int position) {
        // Cast to TimerEntity, which holds for the positions the tests pass.
        return (TimerEntity) ((ListView) activity.findViewById(R.id.eggTimerSideListView)).getAdapter().getItem(position);
    }

    private static String shown(EggTimerStartActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void runningTimersCountDownShowTheirNumberAndPauseWithTheirTimeKept() throws Exception {
        EggTimerStartActivity activity = open(new Intent());
        TimerEntity first = item(activity, 1);
        select(activity, 1);
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        activity.findViewById(R.id.playButton).performClick();
        // Two timers are started, so the running count reaches 2.
        select(activity, 2);
        activity.findViewById(R.id.playButton).performClick();
        // The item count view may not exist yet, so it is null-checked before its text is read.
        RecipeApi.waitUntil(() -> progress.getProgress() > 0 && activity.findViewById(R.id.eggTimerItemCount) != null
                && "2".contentEquals(((TextView) activity.findViewById(R.id.eggTimerItemCount)).getText()));

        // The side list position is taken as the running timer's index plus one, so this reselects
        // the first timer wherever it now stands.
        select(activity, activity.activeTimersSingleton.timers.indexOf(first) + 1);
        // The name field shows the timer's name in upper case.
        assertEquals(first.getName().toUpperCase(), shown(activity, R.id.nameTextView));
        // Pressing play on a running timer pauses it.
        activity.findViewById(R.id.playButton).performClick();
        // Waits until the pause has written a positive elapsed time for that timer.
        RecipeApi.waitUntil(() -> elapsed(first.getName()) > 0);
        assertTrue(!activity.activeTimersSingleton.isTimerRunning(first));

        // Paused and started again within one tick, it runs on.
        activity.findViewById(R.id.playButton).performClick();
        // Together with the press above: resume, pause, resume, all before the next tick.
        activity.findViewById(R.id.playButton).performClick();
        activity.findViewById(R.id.playButton).performClick();
        // Real time has to pass for the countdown to tick; the idle then runs what the tick
        // posted.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.activeTimersSingleton.isTimerRunning(first));
    }

    @Test
    public void aTimerPausedAtTwentySecondsOfSixtyResumesWithFortyLeft() throws Exception {
        // Opening once makes sure EggTimerTable exists with its timers before it is changed below.
        open(new Intent()).finish();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(" drCyrodex.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Every 60000 ms timer is given 20000 ms elapsed.
        db.execSQL("UPDATE EggTimerTable SET milis = 20000 WHERE defaultMilis = 60000");
        db.close();
        EggTimerStartActivity activity = open(new Intent());
        select(activity, 2);
        // Position 2 is the 60000 ms timer.
        assertEquals(60000, item(activity, 2).getBaseTimeMs());
        // 60000 - 20000 = 40000 ms left, shown as 40.
        assertEquals("40", shown(activity, R.id.secondsTextView));
        // 333 matches 20000 * 1000 / 60000 = 333.3 rounded down, the elapsed share in thousandths.
        assertEquals(333, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        activity.findViewById(R.id.playButton).performClick();
        // Ticking from 40 to 39 shows the countdown resumed from the stored time, not from 60.
        RecipeApi.waitUntil(() -> "39".equals(shown(activity, R.id.secondsTextView)));
    }

    private Intent fromNotification(int value) {
        // Builds the intent a notification action delivers: the timer screen with the value under
        // AlarmService.TIMER_ID_FROM_NOTIFICATION_CLICK.
        return new Intent(app, EggTimerStartActivity.class).putExtra(AlarmService.TIMER_ID_FROM_NOTIFICATION_CLICK, value);
    }

    @Test
    public void notificationActionsReachTheTimerScreen() throws Exception {
        // The controller is kept so newIntent can hand later intents to this same activity.
        org.robolectric.android.controller.ActivityController<EggTimerStartActivity> controller =
                Robolectric.buildActivity(EggTimerStartActivity.class, new Intent()).setup();
        EggTimerStartActivity activity = controller.get();
        ListView timers = activity.findViewById(R.id.eggTimerSideListView);
        RecipeApi.waitUntil(() -> timers.getAdapter().getCount() > 1);
        TimerEntity first = item(activity, 1);
        TimerEntity second = item(activity, 2);
        select(activity, 1);
        activity.findViewById(R.id.playButton).performClick();
        select(activity, 2);
        activity.findViewById(R.id.playButton).performClick();
        // Waits for the service's foreground notification, which appears once the timers run.
        RecipeApi.waitUntil(() -> shadowOf(service).getLastForegroundNotification() != null);

        // The ongoing notification has a row per running timer, each with stop, restart and open.
        View views = shadowOf(service).getLastForegroundNotification().bigContentView.apply(app, new FrameLayout(app));
        ViewGroup rows = views.findViewById(R.id.notificationLayout);
        // One row for each of the two running timers.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.notificationTimerStop).performClick();
        // The stop button's intent opens the timer screen, seen as the application's next started
        // activity.
        assertEquals(EggTimerStartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The intents as the system hands them on: each keeps the extra it was made with.
        controller.newIntent(fromNotification((1 << 30) | first.getId()));
        // With the id ORed with 1 << 30, the first timer is paused and shown while the second
        // keeps running.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.activeTimersSingleton.isTimerRunning(first));
        assertTrue(activity.activeTimersSingleton.isTimerRunning(second));
        assertEquals(first.getName().toUpperCase(), shown(activity, R.id.nameTextView));

        // The plain id of the second timer only brings it onto the screen.
        controller.newIntent(fromNotification(second.getId()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second.getName().toUpperCase(), shown(activity, R.id.nameTextView));

        // The stop action of a timer deleted since leaves the shown timer running.
        controller.newIntent(fromNotification((1 << 30) | 999));
        // 999 ORed with the same value names no timer, so nothing is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.activeTimersSingleton.isTimerRunning(second));
    }

    @Test
    public void aTimerFromARecipeStartsLockedAndRingsWhenItEnds() throws Exception {
        // time is in milliseconds, 2000 here, shown as 02 seconds, and name fills the name field.
        EggTimerStartActivity activity = open(new Intent().putExtra("time", 2000).putExtra("name", "Apfelkuchen"));
        assertEquals("Apfelkuchen", ((TextView) activity.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("02", ((TextView) activity.findViewById(R.id.secondsTextView)).getText().toString());
        // A recipe's timer can't be edited: the seconds field is disabled.
        assertTrue(!activity.findViewById(R.id.secondsTextView).isEnabled());
        activity.findViewById(R.id.playButton).performClick();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for a notification whose title names the timer; String.valueOf turns a missing
        // title into "null" instead of throwing.
        RecipeApi.waitUntil(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).contains("Apfelkuchen")));
        Notification done = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).contains("Apfelkuchen")).findFirst().get();
        // The end notification's title is the timer name followed by "ist abgelaufen."
        assertEquals("Apfelkuchen ist abgelaufen.", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The end notification plays the app's alarm sound.
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.egg_timer_alarm,
                notifications.getNotificationChannel(done.getChannelId()).getSound().toString());
        // Either still vibrating or having been given a vibration length passes, since the
        // vibration may already be over when this runs.
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating()
                || shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);
    }
}
