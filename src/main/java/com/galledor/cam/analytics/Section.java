package com.galledor.cam.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of the app a user can be in. The time spent in each timed section is summed over a
 * session and reported by SessionEndedEvent under the section's timing name.
 */
public enum Section
{
    CAMERA("timeInCamera"),
    FEED("timeInFeed"),
    NOTIFICATION_CENTER("timeInNotificationCenter"),
    EDITING("timeInEditing"),
    SETTINGS("timeInSettings"),
    BIN("timeInBin"),
    LIBRARY("timeInLibrary"),
    PERSONAL_GRID("timeInPersonalGrid"),
    PERSONAL_JOURNAL("timeInPersonalJournal"),
    PERSONAL_COLLECTION("timeInPersonalCollection"),
    SEARCH("timeInSearch"),
    JOURNAL("timeInJournal"),
    PEOPLE("timeInPeople"),
    STUDIO("timeInStudio"),
    SAVED_IMAGES("timeInSavedImages");

    private final String timingName;

    Section(String timingName)
    {
        this.timingName = timingName;
    }

    /**
     * The property name under which the time spent in this section is reported.
     */
    public String getTimingName()
    {
        return timingName;
    }

    /**
     * The sections whose durations are tracked, i.e. those with a timing name.
     */
    public static List<Section> getTimedSections()
    {
        final List<Section> sections = new ArrayList<>();
        for (Section section : values())
        {
            if (section.timingName != null)
            {
                sections.add(section);
            }
        }
        return sections;
    }
}
