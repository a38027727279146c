/*
 * Builds the per-type schema lookup from the parsed asset. Each entry of the "schemata" array
 * names an event and carries its property rules. These rules are filed under the matching
 * EventType after the shared "superProperties" rules are merged into them. A missing "schemata"
 * array leaves the map empty instead of failing, while an unknown event name is only logged.
 */
package com.galledor.cam.analytics.events;

import com.galledor.logging.C;

import java.util.EnumMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom EnumMap for holding the different JSON representations of the given event schemas,
 * keyed by its respective EventType.
 */
final class EventSchemaMap extends EnumMap<EventType, JSONObject>
{
    final JSONObject schema;

    EventSchemaMap(Class keyClass, final JSONObject schema) throws JSONException
    {
        super(keyClass);

        this.schema = schema;
        // Get the list of event schemata
        JSONArray schemaList;
        try
        {
            schemaList = this.schema.getJSONArray("schemata");
        }
        catch (JSONException e)
        {
            C.exe(EventSchema.tag, "Error in initializing schema json object", e);
            schemaList = null;
        }

        if (schemaList == null)
        {
            return;
        }

        // Get Super Properties
        final JSONObject superProperties = this.schema.optJSONObject("superProperties");

        // Put in the events for this EventSchemaMap
        for (int i = 0; i < schemaList.length(); ++i)
        {
            JSONObject schemaMetadata = schemaList.getJSONObject(i);
            EventType eventType = EventType.getEventTypeForKey(schemaMetadata.getString("eventName"));
            if (eventType != null)
            {
                JSONObject jsonEventSchemaObj = schemaMetadata.optJSONObject("eventSchema");

                // Super properties are written into each event's own rule object, so a key present
                // in both ends up with the super-property rule.
                if (jsonEventSchemaObj != null && superProperties != null)
                {
                    Iterator<String> iterator = superProperties.keys();
                    while (iterator.hasNext())
                    {
                        String key = iterator.next();
                        jsonEventSchemaObj.put(key, superProperties.optJSONObject(key));
                    }
                }

                // An entry with no "eventSchema" object is stored with a null value, which
                // EventSchema.isValid treats as a type with no rules.
                put(eventType, jsonEventSchemaObj);
            }
            else
            {
                C.e("EventType for " + schemaMetadata.getString("eventName") + " returned null.");
            }
        }
    }

}
