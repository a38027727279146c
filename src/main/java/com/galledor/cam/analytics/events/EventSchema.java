/*
 * Loads the analytics schema JSON asset once per process and uses it to check events.
 * getJsonSchemaMap creates the single instance on its first call, using double-checked locking.
 * The constructor parses the asset through EventSchemaMap and stores the result in a static map,
 * falling back to an empty map if reading or parsing fails. isValid looks up the rules for an
 * event's type and runs one EventRule for each property entry.
 */
package com.galledor.cam.analytics.events;

import android.content.Context;
import android.content.res.AssetManager;

import com.galledor.logging.C;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"CallToNativeMethodWhileLocked", "FeatureEnvy"})
public final class EventSchema
{
    static final String tag = EventSchema.class.getSimpleName();
    private static Map<EventType, JSONObject> jsonSchemaMap;
    // Volatile so that the double-checked locking in getJsonSchemaMap publishes a fully built
    // instance; jsonSchemaMap is written only inside the constructor that this locking guards.
    private static volatile EventSchema       instance = null;

    private EventSchema(Context context)
    {
        EventSchemaMap map = null;
        InputStream stream = null;
        try
        {
            try
            {
                stream = context.getAssets()
                        .open("VSCOAnalyticsEventSchema.json", AssetManager.ACCESS_STREAMING);
                final JSONObject obj = new JSONObject(IOUtils.toString(stream));
                map = new EventSchemaMap(EventType.class, obj);
            }
            catch (IOException e)
            {
                C.exe(tag, "Issue opening JSON Schema.", e);
            }
            catch (JSONException e)
            {
                C.exe(tag, "JSON exception when building schema.", e);
            }
        }
        finally
        {
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                    C.exe(tag, "Error closing stream.", e);
                }
            }
        }

        // Falling back to an empty map rather than null means later lookups return null, and
        // isValid then treats every type as valid.
        if (map == null)
        {
            C.e(tag, "Couldn't create jsonMap for event schema.");
            jsonSchemaMap = Collections.emptyMap();
        }
        else
        {
            jsonSchemaMap = Collections.unmodifiableMap(map);
        }
    }

    public static Map<EventType, JSONObject> getJsonSchemaMap(Context context)
    {
        if (instance == null)
        {
            synchronized (EventSchema.class)
            {
                if (instance == null)
                {
                    // Only the first caller's context is used to load the asset; later calls
                    // return the stored map whatever context they pass.
                    instance = new EventSchema(context.getApplicationContext());
                }
            }
        }

        return jsonSchemaMap;
    }

    /**
     * Checks the event's properties against the rules of its type in the schema; each broken rule
     * is recorded on the event. A type the schema lacks is valid.
     */
    public static boolean isValid(Context context, Event event)
    {
        final JSONObject eventSchema = getJsonSchemaMap(context).get(event.getType());
        boolean valid = true;
        if (eventSchema != null)
        {
            final Iterator<String> keys = eventSchema.keys();
            while (keys.hasNext())
            {
                final String key = keys.next();
                // An entry whose value is not a JSON object is not a rule and is skipped.
                final JSONObject ruleJson = eventSchema.optJSONObject(key);
                if (ruleJson == null)
                {
                    continue;
                }
                try
                {
                    // Using &= instead of stopping at the first failure runs every rule, so each
                    // broken rule gets logged on the event. A rule whose JSON lacks a "type"
                    // string throws here, is logged, and leaves the result unchanged.
                    valid &= new EventRule(key, ruleJson).validate(event);
                }
                catch (JSONException e)
                {
                    C.exe(tag, "Invalid rule for property " + key, e);
                }
            }
        }
        return valid;
    }
}
