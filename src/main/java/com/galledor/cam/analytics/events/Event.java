/*
 * Base for every analytics event: a subclass constructor passes its EventType up and fills the
 * shared properties map. getProperties returns that same map, so callers can read and change it.
 * Validation code reports problems through logError, which writes to the log and also keeps the
 * message; getErrorMessage later joins the kept messages into one report. The type must be
 * non-null at construction, but subclasses may replace it with setType.
 */
package com.galledor.cam.analytics.events;

import com.galledor.logging.C;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Event
{
    /**
     * Keyed by property name; each value is whatever boxed type a subclass stores, and schema
     * rules later check that type.
     */
    protected final Map<String, Object> properties = new HashMap<>();
    /**
     * For keeping track of encountered errors.
     */
    private final List<String> errorMessages = new ArrayList<>();
    /**
     * Every Event must have an event type.
     */
    private EventType eventType;

    /**
     * Construct an Event of some event type e
     */
    public Event(EventType e)
    {
        if (null == e) { throw new NullPointerException(); }
        this.eventType = e;
    }

    protected final void setType(EventType type)
    {
        this.eventType = type;
    }

    public final EventType getType()
    {
        return eventType;
    }

    public final String getName()
    {
        return eventType.name;
    }

    public final Map<String, Object> getProperties()
    {
        return properties;
    }

    /**
     * Log an error for this Event or one of its properties.
     */
    public final void logError(String msg)
    {
        C.e(eventType.name, msg);
        errorMessages.add(msg);
    }

    /**
     * Log an error for this Event that involves an Exception.
     */
    public final void logError(String msg, Exception exception)
    {
        C.exe(eventType.name, msg, exception);
        errorMessages.add(msg + " : " + exception.getMessage());
    }

    public final String getErrorMessage()
    {
        String errormessage;

        if (errorMessages.isEmpty())
        {
            errormessage = "";
        }
        else
        {
            // With two errors the result is the type name, then ":2 errors : ", then each message
            // on its own line.
            StringBuilder sb = new StringBuilder(eventType.name).append(':')
                    .append(errorMessages.size())
                    .append(" errors : ");
            for (String error : errorMessages)
            {
                sb.append("\n").append(error);
            }
            errormessage = sb.toString();
        }
        return errormessage;
    }

    @Override public String toString()
    {
        StringBuilder sb = new StringBuilder("Event{type=").append(eventType)
                .append(", properties=").append(properties)
                .append(", name='").append(getName());

        if (errorMessages.size() > 0)
        {
            sb.append("errorMessage=").append(getErrorMessage());
        }
        sb.append("}");
        return sb.toString();
    }
}
