package com.galledor.cam.analytics.session;

import com.galledor.cam.analytics.Section;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * What is known about one session when it ends: its start and end times (ms), its number, the
 * bytes sent and received over mobile and wifi, and the time (ms) spent in each timed section.
 */
public final class SessionOverviewModel
{
    private final long startTime;
    private long endTime;
    private final int sessionCount;
    private final Map<String, Long> networkStats = new HashMap<>();
    private final Map<Section, Integer> sectionDurations = new EnumMap<>(Section.class);

    public SessionOverviewModel(long startTime, int sessionCount)
    {
        this.startTime = startTime;
        this.sessionCount = sessionCount;
        for (Section section : Section.getTimedSections())
        {
            sectionDurations.put(section, 0);
        }
    }

    public void addSectionDuration(Section section, int durationMs)
    {
        final Integer current = sectionDurations.get(section);
        sectionDurations.put(section, (current == null ? 0 : current) + durationMs);
    }

    /**
     * Closes the session with its end time and the bytes moved during it (keys mobileDown,
     * mobileUp, wifiDown, wifiUp).
     */
    public void end(long endTime, Map<String, Long> networkStats)
    {
        this.endTime = endTime;
        this.networkStats.putAll(networkStats);
    }

    public Map<String, Long> getNetworkStats()
    {
        return networkStats;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public int getSessionCount()
    {
        return sessionCount;
    }

    public Map<Section, Integer> getSectionDurations()
    {
        return sectionDurations;
    }

    @Override
    public String toString()
    {
        return "SessionOverviewModel{startTime=" + startTime + ", endTime=" + endTime
                + ", sessionCount=" + sessionCount + ", networkStats=" + networkStats
                + ", sectionDurations=" + sectionDurations + "}";
    }
}
