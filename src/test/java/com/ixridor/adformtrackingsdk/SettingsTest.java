/*
 * Sets an app name and extra parameters before starting tracking with id 99 itself, checks that
 * both show in the first page sent, then disables the SDK and checks that a new point is refused
 * with a log line.
 */
package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

/** A caller of its own that sets the SDK up before it starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsTest {

    @Test
    public void nameParametersAndTheEnabledFlagApplyAsSet() throws Exception {
        // The plain Application in @Config keeps the app's own start from running, so these
        // settings come before the SDK starts.
        AdformTrackingSdk.setAppName("Rezepte");
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("land", "at");
        AdformTrackingSdk.setParameters(parameters);
        AdformTrackingSdk.startTracking(Adform.app(), 99);
        Adform.referrerWaitOver();
        Adform.waitUntil(() -> Adform.pageHas("|Download\"") || Adform.pageHas("|Update\""));
        assertTrue(Adform.pageHas("adf.post(99,\"Rezepte|"));
        assertTrue(Adform.pageHas("\"land\": \"at\""));

        AdformTrackingSdk.setEnabled(false);
        TrackPoint point = new TrackPoint(99);
        point.setSectionName("Rezept");
        AdformTrackingSdk.sendTrackPoint(point);
        // Checked right after the call with no waiting, so the refusal is logged within
        // sendTrackPoint itself.
        assertTrue(ShadowLog.getLogsForTag("AdformTrackingSdk").stream().anyMatch(log -> log.msg.endsWith("Tracking service disabled.")));
    }
}
