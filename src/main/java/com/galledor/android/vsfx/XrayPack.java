/*
 * Turns an encrypted, compressed xray download into its xray strings and a VscoEffect. The bytes
 * are decrypted with Crypto.KEY and the given key, then decompressed and read as UTF-8 JSON. After
 * that the xrays array and the effect fields are parsed.
 */
package com.galledor.android.vsfx;

import android.graphics.Color;

import com.galledor.vsc.Compressor;
import com.galledor.vsc.Crypto;
import com.vsfxdaogenerator.VscoEffect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class XrayPack {
    VscoEffect effect;
    List<String> xrays = new ArrayList<String>();

    XrayPack(byte[] encryptedCompressedXrays, String decryptionKey) throws IOException, JSONException {
        byte[] xrayBytesCompressed = Crypto.decrypt(encryptedCompressedXrays, Crypto.KEY, decryptionKey);
        // A null from either decoding step is reported as JSONException, so it reaches the same
        // catch as malformed JSON.
        if (xrayBytesCompressed == null) {
            throw new JSONException("Xray data is invalid.");
        }

        byte[] xrayBytesEncrypted = Compressor.decompress(xrayBytesCompressed);
        if (xrayBytesEncrypted == null) {
            throw new JSONException("Xray data format is invalid");
        }

        String jsonText = new String(xrayBytesEncrypted, "UTF8");
        JSONObject json = new JSONObject(jsonText);

        // Xrays are parsed first because hasTwoXrays feeds the effect constructor below.
        parseXrays(json);

        // The color is a comma-separated RGB string: "12, 34, 56" trims to 12, 34 and 56 and gives
        // Color.rgb(12, 34, 56). Fewer than three parts or a non-number throws an unchecked
        // exception instead of JSONException.
        String[] splitColor = json.getString("color").split(",");
        effect = new VscoEffect(
                json.getString("key"),
                json.getString("short_name"),
                json.getString("long_name"),
                Color.rgb(Integer.parseInt(splitColor[0].trim()), Integer.parseInt(splitColor[1].trim()),
                        Integer.parseInt(splitColor[2].trim())),
                "tool".equals(json.getString("type")),
                true,
                json.getInt("slider"),
                -1,
                hasTwoXrays());
    }

    /*
     * Helper for the boolean value of whether or not there are two xrays
     */
    final boolean hasTwoXrays() {
        // The count must be exactly two: three non-empty xrays give false, the same as one.
        return xrays.size() == 2;
    }

    private void parseXrays(JSONObject json) throws JSONException {
        // Collects the non-empty xray strings of the "xrays" array.
        JSONArray jsonArray = json.optJSONArray("xrays");

        if ((jsonArray == null) || (jsonArray.length() == 0)) {
            throw new JSONException("Unable to parse any xrays.");
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            // Empty strings are skipped. An array of only empty strings is rejected after the
            // loop.
            if (!jsonArray.getString(i).isEmpty()) {
                xrays.add(jsonArray.getString(i));
            }
        }

        if (xrays.isEmpty()) {
            throw new JSONException("Unable to parse any xrays.");
        }
    }
}
