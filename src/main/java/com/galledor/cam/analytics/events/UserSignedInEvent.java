/*
 * Records a sign-in as an event of its own type with no properties.
 */
package com.galledor.cam.analytics.events;

public class UserSignedInEvent extends Event
{
    public UserSignedInEvent()
    {
        super(EventType.UserSignedIn);
    }
}
