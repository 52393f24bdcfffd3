/*
 * Bound service that owns the timer notifications. TimerLoop binds it through LocalBinder, calls
 * showNotification on every tick while timers remain, and calls timerCompletedNotification when a
 * timer finishes. onCreate must run first, because both methods use the NotificationManager it
 * fetches. Below API 16 the ongoing notification is plain text with a count of running timers.
 * From API 16 it is a custom layout with one row per running timer, each row carrying restart,
 * stop and open actions. On API 26+ each method creates its channel before posting: a silent one
 * for the ongoing list and an alarm-sound one for completions.
 */
package com.cyrodex.recipes.timer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.eggtimer.TimerEntity;
import com.squareup.phrase.Phrase;

import java.util.List;

import timber.log.Timber;

/**
 * This service shows notifications for running and completed egg timers.
 */
public class AlarmService extends Service {

    /**
     * Channel for completion alerts; on API 26+ it is created at high importance with the alarm
     * sound attached.
     */
    public static final String CHANNEL_ID = "timerChannel";
    /**
     * Channel for the ongoing list of running timers; it is created at low importance with no
     * sound, so the per-tick refreshes stay quiet.
     */
    public static final String SILENT_CHANNEL_ID = "silentTimerChannel";
    /**
     * Extra key for the timer id: ORed with 1<<31 for a row's restart button, with 1<<30 for its
     * stop button, or left plain for its time text.
     */
    public static final String TIMER_ID_FROM_NOTIFICATION_CLICK = "timerIdFromNotification";

    /**
     * Returned from every bind, so clients in the same process get this instance directly.
     */
    private LocalBinder localBinder = new LocalBinder();
    NotificationManager notificationManager;

    @Override
    public IBinder onBind(final Intent intent) {
        return localBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched once here; every notification method uses this field, so none of them may be
        // called before onCreate has run.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Rebuilds the foreground notification from the current timers. An empty list returns without
     * touching the notification, so removing it is left to the caller.
     */
    public void showNotification(List<TimerEntity> activeTimers, TimerLoop activeTimersLoop) {
        if (activeTimers.size() == 0) {
            return;
        }
        Context context = getApplicationContext();
        Intent notificationIntent = new Intent(context, EggTimerStartActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < 16) {
            // The request code is the first timer's id, and this intent carries no timer extra.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    activeTimers.get(0).getId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            // The time shown is now plus the first timer's full base duration, not its remaining
            // time.
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, SILENT_CHANNEL_ID)
                            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                            .setContentIntent(contentIntent)
                            .setContentTitle(getString(R.string.timers_notification_title))
                            .setWhen(System.currentTimeMillis() + activeTimers.get(0).getBaseTimeMs());
            // Counts only timers the loop still treats as running. For example, three listed
            // timers with one stopped this tick gives 2.
            int runningTimersNumber = 0;
            for (TimerEntity t : activeTimers) {
                if (activeTimersLoop.isTimerRunning(t)) {
                    runningTimersNumber++;
                }
            }
            builder.setContentText(String.format(getString(R.string.timers_notification_content_gingerbread), runningTimersNumber));

            // The same notification id is used on every call, so each tick replaces the previous
            // foreground notification instead of adding another.
            startForeground(R.integer.google_play_services_version, builder.build());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second channel, so
                // this can run on every refresh.
                NotificationChannel channel = new NotificationChannel(SILENT_CHANNEL_ID, SILENT_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, SILENT_CHANNEL_ID);
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_egg_timer);
            contentView.setTextViewText(R.id.titleTextView, getString(R.string.application_name));
            contentView.setTextViewText(R.id.contentTextView, getString(R.string.timers_notification_title));
            // Clears the rows from the previous refresh before the current ones are added.
            contentView.removeAllViews(R.id.notificationLayout);
            for (TimerEntity t : activeTimers) {
                if (activeTimersLoop.isTimerRunning(t)) {
                    RemoteViews timerRowView = new RemoteViews(getPackageName(), R.layout.notification_egg_timer2);
                    timerRowView.setTextViewText(R.id.notificationTimerTime, t.getCurrentTime());

                    // Setting bit 31 marks restart. For id 5, the extra and the request code are
                    // both (1<<31)|5 = -2147483643.
                    notificationIntent.putExtra(TIMER_ID_FROM_NOTIFICATION_CLICK, (1 << 31) | t.getId());
                    // Distinct request codes are needed because extras are ignored when
                    // PendingIntents are matched. With one shared code, FLAG_UPDATE_CURRENT would
                    // leave every button with the last extra written.
                    PendingIntent restart = PendingIntent.getActivity(context,
                            (1 << 31) | t.getId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    timerRowView.setOnClickPendingIntent(R.id.notificationTimerRestart, restart);

                    // Bit 30 marks stop; for id 5 this is 1073741829. The three encodings stay
                    // distinct only while ids are below 1<<30.
                    notificationIntent.putExtra(TIMER_ID_FROM_NOTIFICATION_CLICK, (1 << 30) | t.getId());
                    PendingIntent stop = PendingIntent.getActivity(context,
                            (1 << 30) | t.getId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    timerRowView.setOnClickPendingIntent(R.id.notificationTimerStop, stop);

                    // The plain id is used for the time text.
                    notificationIntent.putExtra(TIMER_ID_FROM_NOTIFICATION_CLICK, t.getId());
                    PendingIntent contentIntent = PendingIntent.getActivity(context,
                            t.getId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    timerRowView.setOnClickPendingIntent(R.id.notificationTimerTime, contentIntent);

                    contentView.addView(R.id.notificationLayout, timerRowView);
                }
            }
            // Request code 0 with FLAG_CANCEL_CURRENT replaces the previous whole-notification
            // intent on each refresh.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, EggTimerStartActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(contentIntent);
            builder
                    .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                    .setContentTitle(getString(R.string.timers_notification_title))
                    .setContent(contentView);
            // If building the notification or starting foreground throws, the error is logged and
            // this refresh is skipped; the next tick tries again.
            try {
                Notification notification = builder.build();
                // Setting the expanded view to the same layout shows the timer rows when the
                // notification is expanded too.
                notification.bigContentView = contentView;
                startForeground(R.integer.google_play_services_version, notification);
            } catch (Exception e) {
                Timber.e(e, "Notification");
            }
        }
    }

    public void setCallback() {
        //nothing yet
    }

    /**
     * Posts an alert for one finished timer under that timer's id. Each timer gets its own entry,
     * and a repeat alert for the same timer replaces the earlier one.
     */
    public void timerCompletedNotification(TimerEntity timerEntity) {
        Context context = getApplicationContext();

        // On API 26+ the sound comes from the channel, so the alarm resource is attached to the
        // channel here; below that, the builder's setSound is what plays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes aa = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + context.getPackageName() + "/" + R.raw.egg_timer_alarm), aa);
            notificationManager.createNotificationChannel(channel);
        }

        Timber.d("Timer completed in service, creating notification: %s", timerEntity.getDefaultTime());
        Intent notificationIntent = new Intent(context, EggTimerStartActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                timerEntity.getId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // A space is appended to the name before it fills the eggtimer_title slot, so an empty
        // name leaves only that space.
        String name = Phrase.from(context, R.string.timer_expiration_notification)
                .put("eggtimer_title", timerEntity.getName() + " ")
                .format().toString();

        // Auto-cancel removes the alert once it is tapped. STREAM_ALARM plays the pre-O sound at
        // the alarm volume.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                        .setContentIntent(contentIntent)
                        .setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                                "://" + context.getPackageName() + "/" + R.raw.egg_timer_alarm), AudioManager.STREAM_ALARM)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setContentTitle(name);

        Timber.d("Timer", "Timer completed notify: " + timerEntity.getDefaultTime());
        notificationManager.notify(timerEntity.getId(), builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the default start behaviour; this service is reached through binding.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * getService hands back the service object itself, so this binder is only usable within the
     * same process.
     */
    public class LocalBinder extends Binder {
        public AlarmService getService() {
            return AlarmService.this;
        }
    }

}
