package com.galledor.cam.analytics.events;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The time a journal is viewed, which leaves out the time the screen was paused. */
public class ContentJournalViewedEventTest {

    @Test
    public void stopWhilePausedLeavesOutThePause() throws Exception {
        ContentJournalViewedEvent event = new ContentJournalViewedEvent();
        event.start();
        event.pause();
        Thread.sleep(300);
        double viewed = (Double) event.stop().getProperties().get("viewDuration");
        assertTrue(viewed + " ms", viewed < 150);
    }
}
