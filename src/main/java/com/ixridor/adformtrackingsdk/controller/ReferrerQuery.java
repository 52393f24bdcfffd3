/*
 * Waits up to 60 seconds for a referrer to appear in PersistentStorage, checking once per second
 * through the inherited timer. onResume restores the query start time and attaches the checker.
 * onPause stops the timer and saves that start time, so the 60-second window spans pauses and
 * restarts instead of starting again. The listener is told when the referrer is found or when the
 * window runs out, whichever comes first.
 */
package com.ixridor.adformtrackingsdk.controller;

import com.ixridor.adformtrackingsdk.persistence.PersistentStorage;
import com.ixridor.adformtrackingsdk.utils.Utils;

public class ReferrerQuery extends EventRepeatController{

    long queryStart;
    Listener listener;

    /*Timeout after which we stop checking - 60 seconds*/
    final int MAX_QUERY_TIMEOUT = 60000;

    public ReferrerQuery() {
        super();
    }

    public ReferrerQuery(Listener listener) {
        super();
        this.listener = listener;
    }

    /**
     * This field hides the parent's updatable field. Passing it to setUpdatable in onResume is
     * what lets the parent's timer task call it.
     */
    transient Updatable updatable = new Updatable() {
        @Override
        public void onTick() {
            validateReferrer();
        }
    };

    @Override
    public void onResume() {
        // Restore runs before the timer starts, so the first tick, which has no delay, already
        // sees the saved start time.
        restore();
        setUpdatable(updatable);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        save();
    }

    long currentTime(){
        return System.currentTimeMillis();
    }

    /**
     * A failure to get the storage is logged and turned into null, so callers must check for null.
     */
    PersistentStorage getPersistentStorage() {
        try {
            return PersistentStorage.getInstance();
        } catch (IllegalArgumentException e) {
            Utils.e("Error getting old ReferrerQuery instance");
            return null;
        }
    }

    void save(){
        if (getPersistentStorage() == null) return;
        getPersistentStorage().setRefQueryStart(queryStart);
    }

    void restore(){
        if (getPersistentStorage() != null) {
            queryStart = getPersistentStorage().getRefQueryStart();
        }
        // Zero or less means no start was saved or storage was unavailable, so the window starts
        // now.
        if (queryStart <= 0) {
            queryStart = currentTime();
        }
    }

    void validateReferrer(){
        if (isQueryTimeout()) {
            if (listener != null) {
                listener.onReferrerQueryComplete();
            }
            // Stopping from inside the tick leaves worldState at RESUME. A later onResume without
            // an onPause in between therefore does not start the timer again.
            stopScheduler();
            return;
        }
        if (isReferrer()) {
            if (listener != null) {
                listener.onReferrerQueryComplete();
            }
            stopScheduler();
        }
    }

    boolean isQueryTimeout(){
        // Example: with queryStart 5000, the timeout holds once currentTime reaches 65000.
        return currentTime() >= queryStart + MAX_QUERY_TIMEOUT;
    }

    public boolean isReferrer() {
        try {
            // A null storage throws here and is caught below, so missing storage counts as no
            // referrer.
            return (getPersistentStorage().getReferrer() != null);
        } catch (Exception e) {
            Utils.e("Error getting old ReferrerQuery instance");
            return false;
        }
    }

    public interface Listener {
        void onReferrerQueryComplete();
    }
}
