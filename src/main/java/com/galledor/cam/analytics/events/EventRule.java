package com.galledor.cam.analytics.events;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One property rule from the schema: expected type, required flag and optional list of allowed
 * values.
 */
final class EventRule
{
    final String propertyKey;
    final String type;
    final JSONArray allowedValues;
    final boolean required;

    EventRule(String hashKey, final JSONObject ruleJson) throws JSONException
    {
        this.propertyKey = hashKey;
        this.type = ruleJson.getString("type");
        // optBoolean defaults to false when "required" is absent; a missing "values" leaves
        // allowedValues null.
        this.required = ruleJson.optBoolean("required");
        this.allowedValues = ruleJson.optJSONArray("values");
    }

    final boolean validate(Event e)
    {
        // Returns true for a missing optional value. Each failure records exactly one message on
        // the event and returns false.
        boolean result = false;
        final Object eventProperty = e.getProperties().get(propertyKey);
        if (eventProperty == null)
        {
            if (required)
            {
                e.logError(String.format("Event value missing for required property (%s)", propertyKey));
            }
            else
            {
                result = true;
            }
        }
        else if (!isTypeValid(eventProperty))
        {
            e.logError(String.format("Event value does not match type (%s) for property (%s)", type,
                    propertyKey));
        }
        else if (allowedValues != null && allowedValues.length() > 0 && !containsValue(allowedValues, eventProperty))
        {
            // A null or empty allowed list accepts any value.
            e.logError(String.format("Event value does not match allowable values for property (%s)", propertyKey));
        }
        else
        {
            result = true;
        }
        return result;
    }

    /**
     * Determine whether the specified value is a valid type.
     *
     * @param value the value to check for validation
     *
     * @return true iff the value matches the allowable type
     */
    private boolean isTypeValid(Object value)
    {
        boolean result;
        // Unknown types, e.g. "float", accept any value. "int" needs exactly an Integer, so a Long
        // or Double fails.
        switch (type)
        {
            case "string":
                result = value instanceof String;
                break;
            case "int":
                result = value instanceof Integer;
                break;
            case "long":
                result = value instanceof Long;
                break;
            default:
                result = true;
        }
        return result;
    }

    /**
     * Check if the specified JSONArray contains the given value.
     *
     * @param arr   JSONArray such as ["cookie", "monster", 8, "mint chip"]
     * @param value expected to be in the array or not
     *
     * @return true iff the value is in the array
     */
    private boolean containsValue(final JSONArray arr, final Object value)
    {
        boolean result = false;
        for (int i = 0; i < arr.length(); ++i)
        {
            // equals is type-sensitive: Integer 8 never matches Long 8. The loop scans the whole
            // array without stopping early.
            result |= value.equals(arr.opt(i));
        }
        return result;
    }

    @Override
    public final String toString()
    {
        return "Rule{" +
                "required=" + required +
                ", propertyKey='" + propertyKey + '\'' +
                ", type='" + type + '\'' +
                ", allowedValues=" + allowedValues +
                '}';
    }
}
