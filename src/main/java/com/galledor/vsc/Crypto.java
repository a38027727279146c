package com.galledor.vsc;

import android.content.Context;
import android.provider.Settings;

import com.galledor.logging.C;

import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.digests.MD5Digest;
import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;
import org.spongycastle.util.encoders.DecoderException;
import org.spongycastle.util.encoders.Hex;

/**
 * AES-CBC with PKCS7 padding; keys and nonces are hex strings. Effects and xrays are decrypted with
 * KEY, and what is stored for this device is encrypted with the device nonce.
 */
public class Crypto {
    private static final String TAG = Crypto.class.getSimpleName();

    public static final String KEY = "YOUR_KEY_HEX";
    public static final String NONCE = "YOUR_NONCE_HEX";

    /**
     * Returns null when the padding or the key is wrong; throws DataLengthException when the value is not a
     * whole number of blocks.
     */
    public static byte[] decrypt(byte[] value, String key, String nonce) {
        return runCipher(false, value, key, nonce);
    }

    public static byte[] encrypt(byte[] value, String key, String nonce) {
        return runCipher(true, value, key, nonce);
    }

    /**
     * The nonce bound to this device: the MD5 of the device id followed by NONCE, as 32 hex
     * characters (one AES block).
     */
    public static String getDeviceNonce(Context context) {
        final String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final MD5Digest md5Digest = new MD5Digest();
        final byte[] result = new byte[md5Digest.getDigestSize()];
        md5Digest.update(deviceId.getBytes(), 0, deviceId.getBytes().length);
        md5Digest.update(NONCE.getBytes(), 0, NONCE.getBytes().length);
        md5Digest.doFinal(result, 0);
        return new String(Hex.encode(result));
    }

    private static byte[] runCipher(boolean forEncryption, byte[] value, String key, String nonce) {
        final PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
        try {
            cipher.init(forEncryption, new ParametersWithIV(new KeyParameter(Hex.decode(key)), Hex.decode(nonce)));
            final byte[] buf = new byte[cipher.getOutputSize(value.length)];
            int bytesProcessed = cipher.processBytes(value, 0, value.length, buf, 0);
            bytesProcessed += cipher.doFinal(buf, bytesProcessed);
            final byte[] out = new byte[bytesProcessed];
            System.arraycopy(buf, 0, out, 0, out.length);
            return out;
        } catch (InvalidCipherTextException | DecoderException e) { // DecoderException: a key that is no hex
            C.exe(TAG, forEncryption ? "Error encrypting:" : "Error decrypting:", e);
            return null;
        }
    }
}
