package com.galledor.cam.imaging;

import com.galledor.cam.billing.Crypto;
import com.galledor.cam.utility.Compressor;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * One xray: a 17x17x17 RGB lookup table as 14739 floats. As text it is one line per entry with
 * the three values, e.g. "0.437500 0.123456 1.000000"; stored, that text is compressed and then
 * encrypted with the effect's nonce.
 */
public final class Xray {
    static final int ENTRIES = 17 * 17 * 17;

    public final String name;
    public final float[] data;

    public Xray(final String name, final float[] data) {
        this.name = name;
        this.data = data;
    }

    /**
     * Reads the xray text.
     */
    public Xray(final String name, final InputStream text) throws IOException {
        this.name = name;
        this.data = parse(text);
    }

    /**
     * Decrypts a stored xray (as written by toBytes with the same nonce) and reads it.
     */
    public Xray(final String deviceId, final String nonce, final byte[] encrypted, final String id) throws IOException {
        this.name = id;
        final byte[] decrypted = Crypto.decrypt(deviceId, encrypted, Crypto.KEY, nonce);
        if (decrypted == null) {
            throw new IOException("Can not decrypt the xray: " + id);
        }
        this.data = parse(new ByteArrayInputStream(Compressor.decompress(decrypted)));
    }

    /**
     * The stored form of this xray: its text, compressed and encrypted with the nonce.
     */
    public byte[] toBytes(final String nonce) {
        final StringBuilder sb = new StringBuilder(ENTRIES * 27);
        for (int i = 0; i + 2 < data.length; i += 3) {
            sb.append(String.format(Locale.US, "%.6f %.6f %.6f\n", data[i], data[i + 1], data[i + 2]));
        }
        try {
            return Crypto.encrypt(Compressor.compress(sb.toString().getBytes("UTF-8")), Crypto.KEY, nonce);
        } catch (IOException e) {
            return null;
        }
    }

    private static float[] parse(final InputStream text) throws IOException {
        final float[] result = new float[ENTRIES * 3];
        final BufferedReader reader = new BufferedReader(new InputStreamReader(text, "UTF-8"));
        try {
            int index = 0;
            String line;
            while (index < result.length && (line = reader.readLine()) != null) {
                for (String value : line.trim().split("\\s+")) {
                    if (!value.isEmpty() && index < result.length) {
                        result[index++] = Float.parseFloat(value);
                    }
                }
            }
            if (index < result.length) {
                throw new IOException("The xray has " + index + " values instead of " + result.length);
            }
        } catch (NumberFormatException e) {
            throw new IOException("The xray text is not valid", e);
        } finally {
            reader.close();
        }
        return result;
    }
}
