/*
 * Records a new user grid, with isBrand stored as a boxed Boolean.
 */
package com.galledor.cam.analytics.events;

public class UserGridCreatedEvent extends Event
{
    public UserGridCreatedEvent(boolean isBrand)
    {
        super(EventType.UserGridCreated);

        properties.put("isBrand", isBrand);
    }
}
