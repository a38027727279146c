/*
 * Supplies ContentJournalViewedEvent instances through Dagger's Factory interface. Each get() call
 * builds a new event with the no-argument constructor, then passes it to the stored
 * MembersInjector so that field injection finishes before the caller receives it.
 */
package com.galledor.cam.analytics.events;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Factory that creates a ContentJournalViewedEvent and injects its members.
 */
public final class ContentJournalViewedEvent_Factory implements Factory<ContentJournalViewedEvent>
{
    private final MembersInjector<ContentJournalViewedEvent> membersInjector;

    public ContentJournalViewedEvent_Factory(MembersInjector<ContentJournalViewedEvent> membersInjector)
    {
        // The assert runs only when assertions are enabled; otherwise a null injector surfaces
        // later, inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public final ContentJournalViewedEvent get()
    {
        ContentJournalViewedEvent event = new ContentJournalViewedEvent();
        this.membersInjector.injectMembers(event);
        return event;
    }

    public static Factory<ContentJournalViewedEvent> create(MembersInjector<ContentJournalViewedEvent> membersInjector)
    {
        return new ContentJournalViewedEvent_Factory(membersInjector);
    }
}
