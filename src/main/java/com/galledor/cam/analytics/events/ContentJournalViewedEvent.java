package com.galledor.cam.analytics.events;

import javax.inject.Inject;

/**
 * Times how long a journal is viewed; the time until its content arrived is kept as
 * requestDuration.
 */
public class ContentJournalViewedEvent extends TimedEvent
{
    @Inject
    public ContentJournalViewedEvent()
    {
        super(EventType.ContentJournalViewed, "viewDuration", true);
    }

    /**
     * Records the time since start() as the request duration; only the first call counts.
     */
    public synchronized void stopRequestDurationTimer()
    {
        if (getTimerState() == State.TIMING && !properties.containsKey("requestDuration"))
        {
            properties.put("requestDuration", (double) (System.currentTimeMillis() - startTime));
        }
    }

    public void setContentAndGridIds(String contentId, int gridId)
    {
        properties.put("contentId", contentId);
        properties.put("gridId", gridId);
    }

    public void setPercentViewedProperty(int percentViewed)
    {
        properties.put("percentViewed", percentViewed);
    }
}
