/*
 * Checks that the app's start has started the SDK and, once the referrer wait is over, sends the
 * install or update point with the tracking script and package name, then the Start point with
 * tracking id 0.
 */
package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTrackingTest {

    @Test
    public void theAppsStartQueuesTheInstallAndLaunchPointsAndSendsThemInTurn() throws Exception {
        // No startTracking call here: the application under test has already started the SDK.
        assertTrue(Adform.handler().isStarted());
        Adform.referrerWaitOver();
        // The stored version tells a new install from an update; either is sent first.
        Adform.waitUntil(() -> Adform.pageHas("|Download\"") || Adform.pageHas("|Update\""));
        assertTrue(Adform.pageHas("<script type=\"text/javascript\" src=\"https://track.adform.net/serving/scripts/trackpoint/\">"));
        assertTrue(Adform.pageHas("\"application_package_name\": \"at.cyrodex.android.rezeptideen\""));
        Adform.pageLoaded();
        Adform.waitForPage("Start");
        assertTrue(Adform.pageHas("adf.post(0,\"Dr. Cyrodex Rezeptideen|Start\""));
    }
}
