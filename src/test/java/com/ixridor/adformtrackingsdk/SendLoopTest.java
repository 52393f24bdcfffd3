/*
 * Checks that the SDK's sender starts again with a single scheduled send after it has drained its
 * queue and stopped, and that finding no network does not leave it stopped for good.
 */
package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SendLoopTest {

    private static void send(String section) {
        TrackPoint point = new TrackPoint(0);
        point.setSectionName(section);
        AdformTrackingSdk.sendTrackPoint(point);
    }

    /** Lets the sender run until its queue is empty and it stops. */
    private static void sendingStops() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aStoppedSenderStartsAgainWithOneLoopAlsoAfterFindingNoNetwork() throws Exception {
        Adform.launchPointsSent();
        sendingStops();
        send("Rezept");
        Adform.waitForPage("Rezept");
        // sendsScheduled counts from the sender's last start, so 1 means the new point did not
        // start a second loop beside the first.
        assertEquals(1, Adform.sendsScheduled());
        Adform.pageLoaded();
        sendingStops();

        ConnectivityManager manager = (ConnectivityManager) Adform.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the Suche point stays queued while the sender starts and stops
        // again.
        shadowOf(manager).setActiveNetworkInfo(null);
        send("Suche");
        Adform.waitUntil(() -> Adform.sendsScheduled() > 0);
        sendingStops();
        shadowOf(manager).setActiveNetworkInfo(network);
        send("Merkliste");
        // Suche, queued during the outage, goes out once the network is back and Merkliste wakes
        // the sender.
        Adform.waitForPage("Suche");
    }
}
