/*
 * Builds the end-of-session analytics event from a SessionOverviewModel and from the device's
 * storage. Network byte counts, session length, per-section durations and the session count come
 * from the model. Free space and the sizes of the library, thumbnail-cache and remote image cache
 * folders are measured on disk during construction. If the section durations sum to zero, an
 * exception is logged, but the event is still built.
 */
package com.galledor.cam.analytics.events;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.analytics.session.SessionOverviewModel;
import com.galledor.cam.utility.DirectoryManager;
import com.galledor.cam.utility.DiskUtilities;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public final class SessionEndedEvent extends Event
{
    private static final String tag = SessionEndedEvent.class.getSimpleName();
    /**
     * Directory names whose folder sizes are added together to give the remote image cache total.
     */
    private static final String[] sectionNames = {"grid", "mygrid", "store"};

    /**
     * Use this method to instantiate an event.
     */
    public SessionEndedEvent(Context context, SessionOverviewModel sessionOverviewModel)
    {
        super(EventType.SessionEnded);

        final Map networkStats = sessionOverviewModel.getNetworkStats();

        properties.put("networkCellularReceived", networkStats.get("mobileDown"));
        properties.put("networkCellularSent", networkStats.get("mobileUp"));
        properties.put("networkWifiReceived", networkStats.get("wifiDown"));
        properties.put("networkWifiSent", networkStats.get("wifiUp"));
        // The difference between end and start times is narrowed to int; for example, an end of
        // 65000 and a start of 5000 give 60000.
        properties.put("sessionLength", (int) (sessionOverviewModel.getEndTime() - sessionOverviewModel.getStartTime()));
        // Local wall-clock time with millisecond precision and a numeric zone offset; Locale.US
        // fixes the digit and symbol format.
        properties.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US).format(new Date()));

        putSectionDurations(sessionOverviewModel);

        properties.put("sessionCount", sessionOverviewModel.getSessionCount());
        properties.put("spaceFree", DiskUtilities.megabytesAvailable(new File(DirectoryManager.getDataDirectory(context))));
        properties.put("spaceRemoteImageCache", getRemoteImageCacheSizeMegabytes(context));
        properties.put("spaceLibrarySize", DiskUtilities.folderSizeMegabytes(DirectoryManager.getDirectory("images", context)));
        properties.put("spaceLibraryThumbnailCache", DiskUtilities.folderSizeMegabytes(DirectoryManager.getDirectory("cache", context)));
    }

    private void putSectionDurations(final SessionOverviewModel sessionOverviewModel)
    {
        int sumDuration = 0;
        final Map<Section, Integer> sectionDurationMap = sessionOverviewModel.getSectionDurations();
        for (Section section : Section.getTimedSections())
        {
            final Integer value = sectionDurationMap.get(section);
            properties.put(section.getTimingName(), value);
            // Unboxing throws a NullPointerException if the model has no duration for one of the
            // timed sections.
            sumDuration += value;
        }

        if (sumDuration == 0)
        {
            C.exe(tag, "Total time spent in app was 0. SessionOverviewModel:  " + sessionOverviewModel,
                    new Exception("Session ended and duration was 0."));
        }
    }

    /**
     * Return the total size of the remote image cache in MB.
     * The remote image cache is composed of the caches for various sections, and the total size is
     * simply the sum of those sizes.
     */
    private static float getRemoteImageCacheSizeMegabytes(Context context)
    {
        float totalSizeMB = 0.0f;

        for (String title : sectionNames)
        {
            totalSizeMB += DiskUtilities.folderSizeMegabytes(DirectoryManager.getDirectory(title, context));
        }
        return totalSizeMB;
    }
}
