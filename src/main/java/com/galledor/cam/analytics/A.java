/*
 * Runs the app's analytics through one shared instance: it checks and logs tracked events, times
 * how long each section stays current, and frames sessions. The lifecycle listener counts started
 * activities. It opens a session on the first start and ends it on the last stop, which closes the
 * open section, passes the bytes moved since the session began to the session, and tracks an ended
 * event. Section and session state sit behind the instance lock.
 */
package com.galledor.cam.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Bundle;

import com.galledor.cam.FeatureToggle;
import com.galledor.cam.analytics.events.Event;
import com.galledor.cam.analytics.events.EventSchema;
import com.galledor.cam.analytics.events.SessionEndedEvent;
import com.galledor.cam.analytics.events.SessionStartedEvent;
import com.galledor.cam.analytics.session.SessionOverviewModel;
import com.galledor.logging.C;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics facade: tracks events, keeps the current section and times the sections and
 * sessions. A session starts when the first activity starts and ends when the last one stops.
 * Events are tracked only while analytics is enabled (the ANALYTICS build flag).
 */
public final class A
{
    private static final String tag = A.class.getSimpleName();
    private static A instance;

    private final Context context;
    private final Application.ActivityLifecycleCallbacks sessionLifecycleListener = new SessionLifecycleListener();
    private Section currentSection;
    private long sectionStartTime;
    private SessionOverviewModel session;
    private Map<String, Long> sessionStartNetworkStats;
    private int startedActivities;

    private A(Context context)
    {
        this.context = context;
    }

    public static synchronized A with(Context context)
    {
        if (instance == null)
        {
            // The application context is kept, so the shared instance never holds on to an
            // activity. Later calls return this instance whatever context they pass.
            instance = new A(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isAnalyticsEnabled()
    {
        return FeatureToggle.isAnalyticsBuild(context);
    }

    public void track(Event event)
    {
        // Does nothing for a null event or when the build is not an analytics build.
        if (event == null || !isAnalyticsEnabled())
        {
            return;
        }
        // A failed schema check is only logged, and the event is still logged as tracked below.
        if (!EventSchema.isValid(context, event))
        {
            C.e(tag, "Event does not match its schema: " + event.getErrorMessage());
        }
        C.i(tag, "track " + event.getName() + " " + event.getProperties());
    }

    public synchronized Section getCurrentSection()
    {
        return currentSection;
    }

    /**
     * Ends the timing of the current section, adding it to the session, and starts the new one.
     */
    public synchronized void setCurrentSection(Section section)
    {
        final long now = System.currentTimeMillis();
        closeCurrentSection(now);
        currentSection = section;
        sectionStartTime = now;
    }

    public Application.ActivityLifecycleCallbacks getSessionLifecycleListener()
    {
        return sessionLifecycleListener;
    }

    private void closeCurrentSection(long now)
    {
        if (session != null && currentSection != null)
        {
            // Counts from the later of section start and session start, so time before the session
            // is left out. Example: a section set at 1000 ms in a session that began at 1500 and
            // closed at 4000 adds 2500 ms.
            session.addSectionDuration(currentSection, (int) (now - Math.max(sectionStartTime, session.getStartTime())));
        }
        sectionStartTime = now;
    }

    private synchronized void startSession(Activity activity)
    {
        final long now = System.currentTimeMillis();
        session = new SessionOverviewModel(now, AnalyticsUtil.incrementSessionCount(context));
        sessionStartNetworkStats = readNetworkStats();
        sectionStartTime = now;
        track(SessionStartedEvent.build(activity, activity.getIntent()));
    }

    private synchronized void endSession()
    {
        if (session == null)
        {
            return;
        }
        final long now = System.currentTimeMillis();
        closeCurrentSection(now);
        final Map<String, Long> stats = readNetworkStats();
        for (Map.Entry<String, Long> entry : sessionStartNetworkStats.entrySet())
        {
            // Turns counters since boot into bytes used during the session. For example,
            // mobileDown of 10000 at the start and 12500 now gives 2500. Both maps come from
            // readNetworkStats and share its four keys.
            stats.put(entry.getKey(), stats.get(entry.getKey()) - entry.getValue());
        }
        session.end(now, stats);
        track(new SessionEndedEvent(context, session));
        // Cleared so that closeCurrentSection adds nothing until the next session starts.
        session = null;
    }

    /**
     * Bytes received and sent over mobile networks and over the rest (wifi) since boot.
     */
    private static Map<String, Long> readNetworkStats()
    {
        // TrafficStats returns a negative value for an unsupported counter, so each counter is
        // clamped to 0. Wifi is total minus mobile: 5000 total and 2000 mobile gives 3000.
        final long mobileDown = Math.max(TrafficStats.getMobileRxBytes(), 0);
        final long mobileUp = Math.max(TrafficStats.getMobileTxBytes(), 0);
        final Map<String, Long> stats = new HashMap<>();
        stats.put("mobileDown", mobileDown);
        stats.put("mobileUp", mobileUp);
        stats.put("wifiDown", Math.max(TrafficStats.getTotalRxBytes() - mobileDown, 0));
        stats.put("wifiUp", Math.max(TrafficStats.getTotalTxBytes() - mobileUp, 0));
        return stats;
    }

    private final class SessionLifecycleListener implements Application.ActivityLifecycleCallbacks
    {
        @Override
        public void onActivityStarted(Activity activity)
        {
            // The increment is postfix, so a session starts only when the count goes from 0 to 1.
            // A second activity starting raises the count to 2 without a new session.
            if (startedActivities++ == 0)
            {
                startSession(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity)
        {
            // The >0 guard keeps the count from going negative when a stop arrives without a
            // counted start. The session ends only when the count returns to 0.
            if (startedActivities > 0 && --startedActivities == 0)
            {
                endSession();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    }
}
