/*
 * Encrypts bytes with a fixed key and a nonce, then decrypts them and compares. The first test
 * takes the nonce from a set ANDROID_ID and shows that it is stable and that a different nonce
 * does not give the data back. The second deflates a JSON pack before encryption and undoes the
 * steps in reverse order, decrypting first and inflating after.
 */
package com.galledor.vsc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What is stored for this device (enabled xrays, enabled effects) is AES-encrypted with the device
 * nonce and read back with it; a pack is deflated before it is encrypted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoTest {
    /**
     * A 32-hex-digit string used as the key in both tests; the pack test also passes it as the
     * nonce.
     */
    private static final String TEST_KEY = "000102030405060708090a0b0c0d0e0f";

    @Test
    public void deviceNonceRoundTrip() {
        // A device always has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The nonce must be 32 lowercase hex digits and the same on each call for one ANDROID_ID.
        String nonce = Crypto.getDeviceNonce(RuntimeEnvironment.getApplication());
        assertTrue(nonce.matches("[0-9a-f]{32}"));
        assertEquals(nonce, Crypto.getDeviceNonce(RuntimeEnvironment.getApplication()));

        byte[] xray = "0.000000 0.500000 1.000000\n".getBytes(StandardCharsets.UTF_8);
        byte[] stored = Crypto.encrypt(xray, TEST_KEY, nonce);
        assertFalse(Arrays.equals(xray, stored));
        // The 27-byte line must come back as whole 16-byte AES blocks, so the output is at least
        // 32 bytes.
        assertEquals(0, stored.length % 16);
        assertArrayEquals(xray, Crypto.decrypt(stored, TEST_KEY, nonce));

        // Another nonce does not give the xray back.
        byte[] other = Crypto.decrypt(stored, TEST_KEY, "ffeeddccbbaa99887766554433221100");
        // A wrong nonce may give null or other bytes; both pass, and only getting the original
        // back fails.
        assertFalse(other != null && Arrays.equals(xray, other));
    }

    @Test
    public void packIsInflatedAfterDecryption() throws Exception {
        byte[] json = "{\"key\":\"a6\",\"xrays\":[\"x\"]}".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(json);
        }
        // Deflation comes before encryption, so the reader must decrypt first and then decompress.
        byte[] pack = Crypto.encrypt(deflated.toByteArray(), TEST_KEY, TEST_KEY);

        assertArrayEquals(json, Compressor.decompress(Crypto.decrypt(pack, TEST_KEY, TEST_KEY)));
    }
}
