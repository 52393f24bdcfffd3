package com.ixridor.adformtrackingsdk.facebook;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Times the app's sessions: a resume after a long pause starts a new session and reports the
 * activation; every suspend reports the time spent in the session so far.
 */
public class FacebookTimeSpentData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Receives the events to send.
     */
    public interface DBBridge {
        void addEvent(String name, Double value, HashMap<String, Object> parameters);
    }

    public static final String EVENT_ACTIVATE_APP = "fb_mobile_activate_app";
    public static final String EVENT_DEACTIVATE_APP = "fb_mobile_deactivate_app";
    public static final String PARAM_TIME_BETWEEN_SESSIONS = "fb_mobile_time_between_sessions";
    public static final String PARAM_INTERRUPTIONS = "fb_mobile_app_interruptions";
    public static final String PARAM_LAUNCH_SOURCE = "fb_mobile_launch_source";
    /**
     * A pause longer than this ends the session.
     */
    static final long SESSION_TIMEOUT_MS = 60 * 1000;

    // Not saved with the data: a restored entry gets the bridge of its next caller.
    private transient DBBridge bridge;
    private boolean isResumed;
    private long sessionStart = -1;
    private long lastResume = -1;
    private long lastSuspend = -1;
    private long millisecondsSpentInSession;
    private int interruptionCount;

    public FacebookTimeSpentData(DBBridge bridge) {
        this.bridge = bridge;
    }

    void setBridge(DBBridge bridge) {
        this.bridge = bridge;
    }

    public void onResume(long now) {
        if (isResumed) {
            return;
        }
        long pause = lastSuspend == -1 ? -1 : now - lastSuspend;
        if (sessionStart == -1 || pause > SESSION_TIMEOUT_MS) {
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put(PARAM_TIME_BETWEEN_SESSIONS, pause == -1 ? 0 : pause / 1000);
            if (FacebookSession.getSourceApp() != null) {
                parameters.put(PARAM_LAUNCH_SOURCE, FacebookSession.getSourceApp());
            }
            addEvent(EVENT_ACTIVATE_APP, null, parameters);
            sessionStart = now;
            millisecondsSpentInSession = 0;
            interruptionCount = 0;
        } else if (pause > 0) {
            interruptionCount++;
        }
        lastResume = now;
        isResumed = true;
    }

    public void onSuspend(long now) {
        if (!isResumed) {
            return;
        }
        millisecondsSpentInSession += Math.max(0, now - lastResume);
        lastSuspend = now;
        isResumed = false;
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put(PARAM_INTERRUPTIONS, interruptionCount);
        addEvent(EVENT_DEACTIVATE_APP, (double) (millisecondsSpentInSession / 1000), parameters);
    }

    private void addEvent(String name, Double value, HashMap<String, Object> parameters) {
        if (bridge != null) {
            bridge.addEvent(name, value, parameters);
        }
    }
}
