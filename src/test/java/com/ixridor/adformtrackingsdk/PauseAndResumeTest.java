/*
 * Checks what the SDK writes to the app's files directory on pause and reads back on resume: the
 * queue file holds two entries after the app's start, a resume takes it in and deletes it, the
 * next pause writes it again, and sending still goes on afterwards.
 */
package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PauseAndResumeTest {

    static File file(String name) {
        return new File(Adform.app().getFilesDir(), name);
    }

    /**
     * Reads the one serialized object in the file as a list; a missing file makes FileInputStream
     * throw, which fails the test.
     */
    static List<?> read(String name) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(name)))) {
            return (List<?>) in.readObject();
        }
    }

    @Test
    public void pauseSavesTheQueueAndTheFirstResumeRestoresItOnce() throws Exception {
        AdformTrackingSdk.onPause();
        List<?> saved = read("AdformTrackingSdk.info");
        // Nothing goes out before referrerWaitOver, so the file holds what the app's start queued:
        // two entries.
        assertEquals(2, saved.size());
        assertTrue(file("AdformTrackingSdk.facebooksessioninfo").exists());

        AdformTrackingSdk.onResume(Adform.app());
        assertFalse(file("AdformTrackingSdk.info").exists());
        // What was restored is saved again, even with nothing new.
        AdformTrackingSdk.onPause();
        assertTrue(file("AdformTrackingSdk.info").exists());
        AdformTrackingSdk.onResume(Adform.app());
        TrackPoint point = new TrackPoint(0);
        point.setSectionName("Rezept");
        AdformTrackingSdk.sendTrackPoint(point);
        AdformTrackingSdk.onPause();
        AdformTrackingSdk.onResume(Adform.app());
        // Only the first resume takes the file in; later resumes leave it as the last pause wrote
        // it.
        assertTrue(file("AdformTrackingSdk.info").exists());

        // Sending goes on after the resume.
        Adform.referrerWaitOver();
        Adform.waitUntil(() -> Adform.pageHas("|Download\"") || Adform.pageHas("|Update\""));
    }
}
