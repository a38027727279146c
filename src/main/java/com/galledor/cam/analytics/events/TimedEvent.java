package com.galledor.cam.analytics.events;

import com.galledor.logging.C;

/**
 * An abstract class to describe lifecycle behavior of arbitrary Events that time their execution.
 */
public abstract class TimedEvent extends Event
{
    private static final String tag = TimedEvent.class.getSimpleName();
    private final String eventName;
    private final boolean pausable;
    protected long startTime;
    private State state = State.READY;
    private long pausedTime;

    /**
     * READY to TIMING, TIMING and PAUSED back and forth, then STOPPED. A misused start or stop
     * moves to ERROR.
     */
    public enum State
    {
        READY, TIMING, PAUSED, STOPPED, ERROR
    }

    /**
     * Create a timed event with the specified event type and property name.
     *
     * @param e         The EventType for the TimedEvent
     * @param eventName The property name that represents the timing (in milliseconds) for the TimedEvent
     */
    public TimedEvent(EventType e, String eventName, boolean pausable)
    {
        super(e);
        if (null == eventName) { throw new NullPointerException(); }
        this.eventName = eventName;
        this.pausable = pausable;
    }

    /**
     * Start the timing for the Event.
     */
    public final synchronized void start()
    {
        // ERROR has no case, so start does nothing after an error. Calling it in any other
        // non-READY state records an error.
        switch (state)
        {
            case READY:
                startTime = System.currentTimeMillis();
                state = State.TIMING;
                break;
            case TIMING:
                logTimingError("Start was already called on this event.");
                break;
            case PAUSED:
                logTimingError("Event is paused and must be started with resume()");
                break;
            case STOPPED:
                logTimingError("Stop was already called on this event.");
                break;
        }
    }

    /**
     * Pause the timing for the Event, if the Event is marked pausable.
     */
    public final synchronized void pause()
    {
        // Non-pausable events, and events in any other state, ignore pause silently.
        if (pausable && state == State.TIMING)
        {
            pausedTime = System.currentTimeMillis();
            state = State.PAUSED;
        }
    }

    public final synchronized void resume()
    {
        if(pausable && state == State.PAUSED)
        {
            // Moves startTime forward by the paused span. Example: start 1000, pause 4000, resume
            // 6000 gives startTime 3000, so a stop at 7000 reports 4000 ms.
            startTime = System.currentTimeMillis() - pausedTime + startTime;
            state = State.TIMING;
        }
    }

    /**
     * Stop the timing for the Event and set the eventName property for its timing.
     */
    public synchronized Event stop()
    {
        switch (state)
        {
            case READY:
                logTimingError("Start was never called on this event.");
                break;
            case TIMING:
            // A stop while PAUSED counts only up to the moment of the pause.
            case PAUSED:
                // Stored as a Double of elapsed milliseconds.
                properties.put(eventName, (double) ((state == State.PAUSED ? pausedTime : System.currentTimeMillis()) - startTime));
                state = State.STOPPED;
                break;
            case STOPPED:
                logTimingError("Stop was already called on this event.");
                break;
        }

        // In ERROR state, stop returns this without a timing property.
        return this;
    }

    protected synchronized State getTimerState()
    {
        return state;
    }

    private void logTimingError(final String msg)
    {
        // Records the message on the event and moves to ERROR, after which start and stop do
        // nothing.
        C.e(tag, msg);
        logError(msg);
        state = State.ERROR;
    }
}
