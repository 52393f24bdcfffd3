/*
 * Sends a custom track point once the launch points are out, checks that its id, app and section
 * name and parameter reach the loaded page, then sends one without a section and checks that the
 * SDK logs its refusal and still sends the next point.
 */
package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomPointTest {

    @Test
    public void aCustomPointIsSentAndOneWithoutASectionIsRefusedWithoutHoldingUpTheNext() throws Exception {
        Adform.launchPointsSent();
        TrackPoint point = new TrackPoint(4711);
        point.setSectionName("Rezept");
        point.setAppName("Rezeptideen");
        point.addParameter("rezept", "apfelkuchen-1");
        AdformTrackingSdk.sendTrackPoint(point);
        Adform.waitForPage("Rezept");
        assertTrue(Adform.pageHas("adf.post(4711,\"Rezeptideen|Rezept\""));
        assertTrue(Adform.pageHas("\"rezept\": \"apfelkuchen-1\""));
        // Reports the page as loaded, as its onload would, so the sender can move past this point.
        Adform.pageLoaded();

        AdformTrackingSdk.sendTrackPoint(new TrackPoint(4711));
        Adform.waitUntil(() -> ShadowLog.getLogsForTag("AdformTrackingSdk").stream()
                .anyMatch(log -> log.msg.equals("Trying to send TrackPoint with empty section name.")));
        point = new TrackPoint(4711);
        point.setSectionName("Suche");
        AdformTrackingSdk.sendTrackPoint(point);
        // This page loads only if the refused point did not block the queue; otherwise waitUntil
        // fails after its 200 rounds.
        Adform.waitForPage("Suche");
    }
}
