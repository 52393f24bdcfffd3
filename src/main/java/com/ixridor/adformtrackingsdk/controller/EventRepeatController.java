/*
 * Runs a repeating one-second tick while the state is RESUME. onResume and onPause set the state,
 * and each change of state starts or stops a java.util.Timer whose task calls the registered
 * Updatable. A call that repeats the current state is ignored, so two onResume calls in a row
 * create only one timer.
 */
package com.ixridor.adformtrackingsdk.controller;

import java.util.Timer;
import java.util.TimerTask;

public class EventRepeatController {
    Updatable updatable;
    WorldState worldState = WorldState.UNDEFINED;
    Timer updateTimer;
    /**
     * Delay in milliseconds before the first tick. Zero makes the first check run as soon as the
     * timer starts.
     */
    public static final int INITIAL_TICK = 0;
    /**
     * Period in milliseconds between ticks.
     */
    public static final int TICK = 1000;

    public void onResume() {
        setWorldState(WorldState.RESUME);
    }

    public void onPause() {
        setWorldState(WorldState.PAUSE);
    }

    void setWorldState(WorldState worldState) {
        // Returning early on an unchanged state keeps startScheduler from running twice in a row,
        // since it assigns a new Timer to updateTimer each time it runs.
        if(this.worldState == worldState) {
            return;
        }

        this.worldState = worldState;

        if(worldState == WorldState.RESUME){
            startScheduler();
        } else {
            stopScheduler();
        }
    }

    public void setUpdatable(Updatable updatable){
        this.updatable = updatable;
    }

    synchronized void stopScheduler() {
        if(updateTimer != null) {
            updateTimer.cancel();
            // The task's null check on updateTimer reads this field.
            updateTimer = null;
        }
    }

    synchronized void startScheduler() {
        updateTimer = new Timer();
        // Fixed-delay schedule: the first run comes after INITIAL_TICK and then one every TICK, on
        // the Timer's own background thread. onTick therefore never runs on the caller's thread.
        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (updateTimer == null) {
                    return;
                }
                if(updatable != null){
                    updatable.onTick();
                }
            }
        }, INITIAL_TICK, TICK);
    }

    public interface Updatable {
        void onTick();
    }

    enum WorldState {
        UNDEFINED,
        RESUME,
        PAUSE
    }

}
