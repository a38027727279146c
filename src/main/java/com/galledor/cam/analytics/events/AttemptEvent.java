package com.galledor.cam.analytics.events;

/**
 * A timed attempt that ends in success or failure; it is tracked under the success or the failure
 * type.
 */
public abstract class AttemptEvent extends TimedEvent
{
    private final EventType successType;
    private final EventType failureType;

    public enum Result
    {
        SUCCESS, FAILURE
    }

    public AttemptEvent(EventType successType, EventType failureType, String durationKey, boolean pausable)
    {
        super(successType, durationKey, pausable);
        this.successType = successType;
        this.failureType = failureType;
    }

    /**
     * Stops the timing and sets the type from the result.
     */
    public synchronized Event stop(Result result)
    {
        setType(result == Result.SUCCESS ? successType : failureType);
        return stop();
    }
}
