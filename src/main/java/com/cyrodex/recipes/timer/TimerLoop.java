/*
 * Singleton that drives every running egg timer from one one-second tick. A scheduled executor
 * thread only posts message 555; the Handler processes it on the thread that constructed
 * TimerLoop, so all list changes and callbacks happen there. Each tick advances the timers,
 * handles completions, notifies subscribed TimerTickHandlers, publishes count changes on
 * RxEggTimersBus, and keeps AlarmService's foreground notification and the wake lock in step.
 * addTimer binds AlarmService, which arrives later in onServiceConnected; until then the
 * notification calls are skipped.
 */
package com.cyrodex.recipes.timer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;

import com.cyrodex.recipes.data.EggTimerDao;
import com.cyrodex.recipes.model.eggtimer.TimerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class TimerLoop implements ServiceConnection {

    public static final int TIMER_TICK_MS = 1000;
    public static final int VIBRATE_DURATION_MS = 1000;
    /**
     * Runs only the posting runnable, so the timer lists are never touched from this thread.
     */
    private final ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    @Inject
    EggTimerDao timerDao;
    @Inject
    Vibrator vibrator;
    @Inject
    Context appContext;
    @Inject
    RxEggTimersBus eggTimersBus;

    /**
     * Starts at 0, so nothing is published until the list size first changes.
     */
    private int lastTimerCount;
    @Inject
    PowerManager.WakeLock lock;
    List<TimerEntity> timers = new ArrayList<>();
    /**
     * Timers stopped or completed since the last tick. They leave timers only in
     * cleanPausedTimers, so the tick never modifies timers while iterating over it.
     */
    List<TimerEntity> pendingRemovals = new ArrayList<>(1);
    List<TimerTickHandler> tickListeners = new ArrayList<>();
    Handler handler = null;
    private Runnable timerLoop = new Runnable() {
        public void run() {
            handler.sendMessage(handler.obtainMessage(555));
        }
    };

    private AlarmService alarmService;

    public TimerLoop() {
        // The no-arg Handler binds to the constructing thread's Looper, so TimerLoop has to be
        // created on a thread that has one.
        handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                if (555 == msg.what) {
                    // This first cleanup drops timers stopped since the last tick, so they do not
                    // advance again.
                    cleanPausedTimers();
                    for (TimerEntity t : timers) {
                        t.addSecond();
                        // Completion is checked after advancing, so a timer finishes on the same
                        // tick that reaches its base time.
                        if (t.getElapsedTimeMs() >= t.getBaseTimeMs()) {
                            timerCompleted(t);
                            checkForAliveTimers();
                        }
                    }
                    // This second cleanup removes timers that completed during this tick before
                    // the listeners see the list.
                    cleanPausedTimers();
                    for (TimerTickHandler ttl : tickListeners) {
                        ttl.tickingTimers(timers);
                    }

                    // Publishes only on change. For example, when one of two timers finishes, 1 is
                    // sent once and the following ticks send nothing.
                    if (lastTimerCount != timers.size()) {
                        lastTimerCount = timers.size();
                        Timber.d("lastTimerCount = %d , timers size = %d", lastTimerCount, timers.size());
                        eggTimersBus.send(lastTimerCount);
                    }
                    // An empty list removes the foreground notification and releases the wake
                    // lock; otherwise the notification is rebuilt every tick to show the current
                    // times.
                    if (timers.size() == 0) {
                        if (alarmService != null) {
                            alarmService.stopForeground(true);
                        }
                        if (lock != null && lock.isHeld()) {
                            lock.release();
                        }
                    } else {
                        if (alarmService != null) {
                            alarmService.showNotification(timers, TimerLoop.this);
                        }
                    }
                } else {
                    super.handleMessage(msg);
                }
            }
        };
        scheduledExecutorService.scheduleAtFixedRate(timerLoop, 0, TIMER_TICK_MS, TimeUnit.MILLISECONDS);
    }

    private void timerCompleted(TimerEntity t) {
        // Vibrate the device
        vibrator.vibrate(VIBRATE_DURATION_MS);

        // Queued instead of removed, because this runs inside the tick's iteration over timers.
        pendingRemovals.add(t);
        // The elapsed time is reset so the entity starts from zero if it is added again.
        t.setElapsedTimeMs(0);
        if (alarmService != null) {
            alarmService.timerCompletedNotification(t);
        }

        for (TimerTickHandler ttl : tickListeners) {
            ttl.timerCompleted(t);
        }
    }

    /**
     * Acquires the wake lock on every call. A timer equal to one already present is merged so that
     * its elapsed time is kept, and is no longer queued for removal if it was stopped since the
     * last tick. The service is bound only when the list held no other timer.
     */
    public void addTimer(TimerEntity timer) {
        lock.acquire();
        // Cancels a stop that has not yet been applied, so a timer stopped and re-added within one
        // tick stays in the list.
        pendingRemovals.removeAll(Collections.singleton(timer));
        if (timers.contains(timer)) {
            mergeTimers(timer);
        } else {
            timers.add(timer);
        }
        // Adding to an empty list gives 1 - 1 = 0, which binds the service; adding a second timer
        // gives 1, which does not.
        if (timers.size() - 1 <= 0) {
            Intent intent = new Intent(appContext, AlarmService.class);
            appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
    }

    public boolean isTimerRunning(TimerEntity timerEntity) {
        // A stopped timer reports false at once, even though it stays in timers until the next
        // tick.
        return timers.contains(timerEntity) && !pendingRemovals.contains(timerEntity);
    }

    public void unsubscribe(TimerTickHandler timerTickListener) {
        tickListeners.remove(timerTickListener);
    }

    public void subscribe(TimerTickHandler timerTickHandler) {
        tickListeners.add(timerTickHandler);
    }

    public void stopTimer(TimerEntity timerEntity) {
        timerDao.updateObject(timerEntity);
        // The removal itself waits for the next tick's cleanup.
        pendingRemovals.add(timerEntity);
    }

    private void checkForAliveTimers() {
        // Pending removals are counted against the list. Two timers that both finish this tick
        // give 2 - 2 = 0 and stop foreground before the tick ends; one of two gives 1, and nothing
        // happens.
        if (timers.size() - pendingRemovals.size() <= 0) {
            if (alarmService != null) {
                alarmService.stopForeground(true);
            }

            if (lock != null && lock.isHeld()) {
                lock.release();
            }
        }
    }

    public void mergeTimers(TimerEntity timerEnt) {
        // Matches by equals. The timer must already be present, as addTimer checks, because an
        // absent timer gives -1 here.
        int i = timers.indexOf(timerEnt);
        // Carries the old instance's progress over to the new instance that takes its slot.
        timerEnt.setElapsedTimeMs((int) timers.get(i).getElapsedTimeMs());
        timers.set(i, timerEnt);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast works because AlarmService returns its LocalBinder and runs in this process.
        alarmService = ((AlarmService.LocalBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so that ticks stop calling into a disconnected service.
        alarmService = null;
    }

    private void cleanPausedTimers() {
        if (pendingRemovals.size() > 0) {
            for (TimerEntity t : pendingRemovals) {
                // Each removal takes the first entry that is equal to t.
                timers.remove(t);
            }
            pendingRemovals.clear();
        }
    }


}
