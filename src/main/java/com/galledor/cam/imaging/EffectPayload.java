/*
 * Decodes an effect from its packaged form. The byte constructor decrypts with the salt and nonce,
 * decompresses, reads the result as UTF-8 JSON and then parses it, while the JSON constructor
 * parses an already-decoded object. Parsing fills definition and, when present, the list of x-ray
 * strings.
 */
package com.galledor.cam.imaging;

import com.galledor.cam.billing.Crypto;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.utility.Compressor;
import com.galledor.cam.utility.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EffectPayload {
    public List<String> xrays;
    public EffectDefinition definition;

    EffectPayload(final byte[] data, final String nonce, final String salt) throws IOException, JSONException {
        byte[] byteData;
        byteData = Crypto.decrypt(salt, data, Crypto.KEY, nonce);
        // A null from decryption or decompression becomes a JSONException, so callers handle bad
        // data and bad JSON through one exception type.
        if (byteData == null) {
            throw new JSONException("Xray data is invalided.");
        }
        byteData = Compressor.decompress(byteData);
        if (byteData == null) {
            throw new JSONException("Xray data format is invalided");
        }
        final String dataString = new String(byteData, "UTF8");
        final JSONObject json = new JSONObject(dataString);
        parseDefinition(nonce, json);
    }

    EffectPayload(final String nonce, final JSONObject json) throws JSONException {
        parseDefinition(nonce, json);
    }

    private void parseDefinition(final String nonce, final JSONObject json) throws JSONException {
        // The keys key, short_name, long_name, slider, weight, type and color are required, and a
        // missing one throws JSONException; the nonce is stored in the definition.
        definition = new EffectDefinition(json.getString("key"), json.getString("short_name"),
                json.getString("long_name"), nonce, json.getInt("slider"), json.getInt("weight"), json.getString("type"),
                Utility.colorStringToInt(json.getString("color")));
        // is_default is optional and defaults to false.
        definition.isDefault = json.optBoolean("is_default");
        final JSONArray xraysArray = json.optJSONArray("xrays");
        // xrays stays null when the array is absent, so callers must check for null as well as for
        // empty.
        if (xraysArray != null) {
            xrays = new ArrayList<String>();
            for (int i = 0; i < xraysArray.length(); i++) {
                xrays.add(xraysArray.getString(i));
            }
        }
    }
}
