/*
 * Times a search request as requestDuration; when stopped through AttemptEvent.stop(Result), it is
 * tracked as ContentSearched on success or ContentSearchedFailed on failure, with the result count
 * or the error code and message added by the caller.
 */
package com.galledor.cam.analytics.events;

public class ContentSearchedEvent extends AttemptEvent
{
    public ContentSearchedEvent(String searchTerm, String searchType)
    {
        super(EventType.ContentSearched, EventType.ContentSearchedFailed, "requestDuration", false);
        properties.put("searchTerm", searchTerm);
        properties.put("searchType", searchType);
    }

    public void setNumResults(int numResults)
    {
        properties.put("numResults", numResults);
    }

    public void setErrorProperties(int errorCode, String errorMessage)
    {
        properties.put("errorCode", errorCode);
        properties.put("errorMessage", errorMessage);
    }
}
