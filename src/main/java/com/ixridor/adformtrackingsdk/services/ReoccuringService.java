/*
 * Base for a start/stop service that runs its work as delayed Runnables on one Handler and can
 * notify Observers. start and stop switch the Status and call the subclass hooks onStartService
 * and onStopService. scheduleTask posts only while RUNNING, and stop removes every pending post,
 * so nothing queued runs after stopping.
 */
package com.ixridor.adformtrackingsdk.services;

import android.os.Handler;

import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.Observable;

public abstract class ReoccuringService extends Observable {
    /**
     * new Handler() binds to the creating thread's Looper, so scheduled runnables run on that
     * thread.
     */
    private transient Handler taskHandler = new Handler();
    protected Status mStatus = Status.STOPPED;
    protected int requestSequenceNumber;

    protected abstract void onStartService();

    protected abstract void onStopService();

    public void scheduleTask(Runnable runnable, long millis) {
        if (runnable == null) {
            return;
        }

        Utils.d("#" + requestSequenceNumber + " scheduleTask: " + runnable + " in " + millis + "millis");
        // Counts every request, including those dropped because the service is not running, and
        // start resets it to 0.
        requestSequenceNumber++;

        if (mStatus != Status.RUNNING) {
            return;
        }
        getHandler().postDelayed(runnable, millis);
    }

    public void start() {
        if (mStatus == Status.RUNNING) {
            Utils.d("Service already running");
            return;
        }
        requestSequenceNumber = 0;
        // Status is set before onStartService so that tasks the hook schedules are posted instead
        // of dropped.
        mStatus = Status.RUNNING;
        onStartService();
    }

    public void stop() {
        if (mStatus == Status.STOPPED) {
            Utils.d("Service already stopped ");
            return;
        }
        // Status changes before the hook runs, so scheduleTask calls made during onStopService are
        // dropped.
        mStatus = Status.STOPPED;
        stopCurrentTask();
        onStopService();
    }

    protected void stopCurrentTask() {
        getHandler().removeCallbacksAndMessages(null);
    }

    public Handler getHandler() {
        if(taskHandler == null) {
            taskHandler = new Handler();
        }
        return taskHandler;
    }

    public void triggerObservers(Object data) {
        // Observable delivers notifications only after setChanged has been called.
        setChanged();
        if (data != null) {
            notifyObservers(data);
        } else {
            notifyObservers();
        }
    }

    public enum Status {
        STOPPED(0), RUNNING(1);

        private int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Status parseType(int value) {
            switch (value) {
                case 0:
                    return STOPPED;
                case 1:
                    return RUNNING;
                // Any unknown value falls back to STOPPED.
                default:
                    return STOPPED;
            }
        }
    }
}
