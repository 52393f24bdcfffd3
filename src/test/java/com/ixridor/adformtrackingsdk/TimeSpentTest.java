/*
 * Checks that the resume and pause events the SDK recorded go out in the Start point's page and
 * are cleared from the saved events file at the next pause.
 */
package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeSpentTest {

    @Test
    public void resumeAndSuspendEventsGoOutWithTheLaunchPointAndAreNotSentAgain() throws Exception {
        Adform.referrerWaitOver();
        Adform.waitUntil(() -> Adform.pageHas("|Download\"") || Adform.pageHas("|Update\""));
        Adform.pageLoaded();
        Adform.waitForPage("Start");
        assertTrue(Adform.pageHas("\"custom_events_file\""));
        assertTrue(Adform.pageHas("\"_eventName\": \"fb_mobile_activate_app\""));
        assertTrue(Adform.pageHas("\"_eventName\": \"fb_mobile_deactivate_app\""));
        Adform.pageLoaded();

        // Once sent, the events are gone from what the SDK saves.
        AdformTrackingSdk.onPause();
        // The file is read only after onPause wrote it; an empty list means the events just sent
        // were dropped.
        assertTrue(PauseAndResumeTest.read("AdformTrackingSdk.fb_events").isEmpty());
    }
}
