/*
 * Callback that TimerLoop invokes on subscribers on every tick and whenever a timer completes.
 */
package com.cyrodex.recipes.timer;

import com.cyrodex.recipes.model.eggtimer.TimerEntity;

import java.util.List;

public interface TimerTickHandler {

    void tickingTimers(List<TimerEntity> timers);

    void timerCompleted(TimerEntity timer);
}
