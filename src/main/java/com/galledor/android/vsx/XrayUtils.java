package com.galledor.android.vsx;

import android.content.Context;
import android.support.v4.util.AtomicFile;
import android.util.Pair;

import com.galledor.logging.C;
import com.galledor.vsc.Crypto;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.InflaterOutputStream;

import org.apache.commons.io.IOUtils;
import javax.annotation.concurrent.GuardedBy;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Xray utility methods.
 */
@SuppressWarnings({"MagicNumber", "deprecation"})
final class XrayUtils {
    private static final String LOG_TAG = XrayUtils.class.getSimpleName();

    /**
     * Inflates the given compressed byte array into a regular byte[].
     */
    private static byte[] inflate(final byte[] compressed) throws IOException {
        final byte[] inflatedBytes;
        // A null input gives a null result instead of throwing.
        if (compressed == null) {
            inflatedBytes = null;
        } else {
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            final InflaterOutputStream zos = new InflaterOutputStream(outputStream);
            try {
                zos.write(compressed);
                inflatedBytes = outputStream.toByteArray();
                outputStream.close();
            } finally {
                zos.close();
            }
        }
        return inflatedBytes;
    }

    /**
     * Fetches the identity xray from the assets directory.
     */
    public static float[] loadIdentityXray(final Context context, final CryptoKeys keys) throws IOException {
        // The identity asset is at the assets root, unlike the effect files under "xrays/".
        final InputStream is = context.getAssets().open("identity");
        try {
            // The identity xray uses this fixed nonce rather than keys.defaultNonce.
            final byte[] inflated = inflate(decryptStream(is,
                    keys.secret,
                    "2217c3012c661686de96643e6a099f58"));
            return parseXrayText(inflated);
        } finally {
            is.close();
        }
    }

    /**
     * Decrypts the given {@code is} according to the given {@code secretEncryptionKey} and
     * {@code encryptionNonce}.
     */
    public static byte[] decryptStream(final InputStream is,
                                       final String secretEncryptionKey,
                                       final String encryptionNonce) throws IOException {
        final BufferedInputStream bufferedIs = new BufferedInputStream(is);
        try {
            // The whole stream is read into memory before decrypting. The caller's stream is
            // closed on every path, so it cannot be reused.
            final byte[] inputBytes = IOUtils.toByteArray(bufferedIs);
            return Crypto.decrypt(inputBytes, secretEncryptionKey, encryptionNonce);
        } finally {
            is.close();
        }
    }

    /**
     * Encrypt the xray and store to disk.
     */
    @GuardedBy("WRITE_LOCK")
    public static void saveEncryptedFile(final byte[] rawXray,
                                         final File encryptedDestFile,
                                         final CryptoKeys keys) throws IOException {
        // Must use the same nonce that readEnabledXrayFromDisk decrypts with. Encryption runs even
        // when the file already exists.
        final byte[] encryptedRawXray = Crypto.encrypt(rawXray,
                keys.secret,
                keys.deviceSpecificNonce);

        // Only write the xray if it hasn't been saved yet.
        if (!encryptedDestFile.exists()) {
            final AtomicFile aFile = new AtomicFile(encryptedDestFile);
            final FileOutputStream out = aFile.startWrite();
            try {
                IOUtils.write(encryptedRawXray, out);
            } catch (IOException e) {
                aFile.failWrite(out);
                throw new IOException("Issue writing to enabled xray file.");
            } finally {
                aFile.finishWrite(out);
            }
        }
    }

    /**
     * Converts the given {@code inflated} xray text to a {@code float[]}. The text MUST be inflated to work.
     * Each line holds the three RGB values of one entry in fixed-width text.
     */
    public static float[] parseXrayText(final byte[] inflated) throws IOException {
        // The platform default charset is used; the layout assumes single-byte digits.
        final BufferedReader br = new BufferedReader(new InputStreamReader(
                new ByteArrayInputStream(inflated)));

        // 17^3 = 4913 lines with three values each.
        final float[] xray = new float[14739];

        // Exactly 4913 lines are read and extra lines are ignored. A shorter text makes readLine
        // return null, and charAt then throws NullPointerException.
        for (int i = 0; i < 4913; i++) {
            final String line = br.readLine();
            final int index = i * 3;
            // A leading '1' means exactly 1.0 and the digits are skipped. Otherwise columns 2 to 7
            // are six decimal places, so "0.437500" gives 0.4375. Column 1 is never checked.
            if (line.charAt(0) == '1') {
                xray[index] = 1;
            } else {
                xray[index] = 0;
                // 48 is '0', so each term is the digit value times its place. The float sum can
                // differ from the exact decimal in the last bits.
                xray[index] = xray[index] + (.1f * (line.charAt(2) - 48));
                xray[index] = xray[index] + (.01f * (line.charAt(3) - 48));
                xray[index] = xray[index] + (.001f * (line.charAt(4) - 48));
                xray[index] = xray[index] + (.0001f * (line.charAt(5) - 48));
                xray[index] = xray[index] + (.00001f * (line.charAt(6) - 48));
                xray[index] = xray[index] + (.000001f * (line.charAt(7) - 48));
            }

            // The second value starts at column 9 and the third at 18. Fields are 8 characters
            // with one separator, so a line needs at least 26 characters.
            if (line.charAt(9) == '1') {
                xray[index + 1] = 1;
            } else {
                xray[index + 1] = 0;
                xray[index + 1] = xray[index + 1] + (.1f * (line.charAt(11) - 48));
                xray[index + 1] = xray[index + 1] + (.01f * (line.charAt(12) - 48));
                xray[index + 1] = xray[index + 1] + (.001f * (line.charAt(13) - 48));
                xray[index + 1] = xray[index + 1] + (.0001f * (line.charAt(14) - 48));
                xray[index + 1] = xray[index + 1] + (.00001f * (line.charAt(15) - 48));
                xray[index + 1] = xray[index + 1] + (.000001f * (line.charAt(16) - 48));
            }

            if (line.charAt(18) == '1') {
                xray[index + 2] = 1;
            } else {
                xray[index + 2] = 0;
                xray[index + 2] = xray[index + 2] + (.1f * (line.charAt(20) - 48));
                xray[index + 2] = xray[index + 2] + (.01f * (line.charAt(21) - 48));
                xray[index + 2] = xray[index + 2] + (.001f * (line.charAt(22) - 48));
                xray[index + 2] = xray[index + 2] + (.0001f * (line.charAt(23) - 48));
                xray[index + 2] = xray[index + 2] + (.00001f * (line.charAt(24) - 48));
                xray[index + 2] = xray[index + 2] + (.000001f * (line.charAt(25) - 48));
            }
        }
        br.close();
        return xray;
    }

    /**
     * Read a pair of xray files from the assets directory.
     *
     * @param context    for opening the files.
     * @param keys       with which to decrypt the files.
     * @param xrayRequest containing the asset name.
     * @param isTypeIdentityLvl1 whether the first xray is read as well.
     * @return The pair of xrays in plaintext text format; the first is null unless requested.
     * @throws MissingXrayException if the xray cannot be found.
     */
    public static Pair<byte[], byte[]> readXrayPair(final Context context,
                                                    final CryptoKeys keys,
                                                    final EffectRequest xrayRequest,
                                                    final boolean isTypeIdentityLvl1) throws MissingXrayException, IOException {
        try {
            C.i(LOG_TAG, "Reading file from assets: " + xrayRequest.assetFileName);
            final InputStream is;
            is = context.getAssets().open("xrays/"
                    + xrayRequest.assetFileName);

            final byte[] raw = decryptStream(is,
                    keys.secret,
                    keys.defaultNonce);
            // decryptStream has already closed this stream.
            is.close();

            final byte[] inflated = inflate(raw);

            // The inflated payload is UTF-8 JSON whose "xrays" array holds text xrays.
            final JSONObject jo = new JSONObject(new String(inflated, "UTF8"));

            final JSONArray jxrays = jo.getJSONArray("xrays");

            final byte[] identityXray;
            final byte[] maxXray;

            if (isTypeIdentityLvl1) {
                // Index 0 is the level-1 xray, which getXray caches under ".1". It is only read
                // when the caller asks for it.
                identityXray = jxrays.getString(0).getBytes();
            } else {
                identityXray = null;
            }
            // Index 1, the level-13 xray, must exist even for single-xray effects. Otherwise a
            // JSONException surfaces as IOException.
            maxXray = jxrays.getString(1).getBytes();

            return new Pair<>(identityXray, maxXray);
        } catch (FileNotFoundException e) {
            // Only a missing asset becomes MissingXrayException, which getXray uses to fall back
            // to the enabled directory. Other I/O errors propagate.
            throw new MissingXrayException("Xray not found: " + xrayRequest);
        } catch (JSONException e) {
            throw new IOException("Error parsing xrays from JSON.");
        }
    }

    /**
     * Returns true if any input is null.
     */
    public static boolean hasNull(final Object... args) {
        boolean hasNull = false;

        // With no arguments the result is false. The loop stops at the first null.
        for (final Object arg : args) {
            if (arg == null) {
                hasNull = true;
                break;
            }
        }
        return hasNull;
    }

    /**
     * Throws NPE if any input is null.
     */
    public static void requireNonNull(final Object... args) {
        // A call with no arguments never throws.
        if (hasNull(args)) {
            throw new NullPointerException();
        }
    }

    private XrayUtils() {
    }
}
