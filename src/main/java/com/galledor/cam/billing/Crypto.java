package com.galledor.cam.billing;

import com.galledor.logging.C;

import java.security.Security;

import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.util.encoders.DecoderException;
import org.spongycastle.util.encoders.Hex;

public class Crypto 
{
	private static final String logTag = Crypto.class.getSimpleName();
	static {
		Security.insertProviderAt(new BouncyCastleProvider(), 1);
	}

	public static final String KEY = "YOUR_KEY_HEX"; 
	public static final String NONCE = "YOUR_NONCE_HEX";

	public static byte[] decrypt(String encryptionKey, byte[] value, String key, String nonce)
	{
		byte[] returnValue = null;

		try
		{
			// A key or nonce that is not hex (as the placeholders are) fails like a bad cipher text.
			byte[] key_bytes = Hex.decode(key);
			byte[] nonce_bytes = Hex.decode(nonce);

			// Set up
			PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
			cipher.init(false, new ParametersWithIV(new KeyParameter(key_bytes), nonce_bytes));

			// Decrypt
			returnValue = runCipher(cipher, value);
		}
		catch (InvalidCipherTextException | DecoderException ex) 
		{
			C.exe(logTag, "Error decrypting:", ex);
		}
		return returnValue;
	}

	public static byte[] encrypt(byte[] value, String key, String nonce)
	{
		byte[] returnValue = null;

		try
		{
			// A key or nonce that is not hex (as the placeholders are) fails like a bad cipher text.
			byte[] key_bytes = Hex.decode(key);
			byte[] nonce_bytes = Hex.decode(nonce);

			// Set up
			PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
			cipher.init(true, new ParametersWithIV(new KeyParameter(key_bytes), nonce_bytes));

			// Encrypt
			returnValue = runCipher(cipher, value);

		}

		catch (InvalidCipherTextException | DecoderException ex) 
		{
			C.exe(logTag, "Error encrypting:", ex);
		}
		return returnValue;
	}

	private static byte[] runCipher(PaddedBufferedBlockCipher cipher, byte[] value) 
			throws InvalidCipherTextException 
	{
		// Translate data to and from a byte stream.
		byte[] buf = new byte[cipher.getOutputSize(value.length)];
		int bytesProcessed = cipher.processBytes(value, 0, value.length, buf, 0);
		bytesProcessed += cipher.doFinal(buf, bytesProcessed);

		byte[] out = new byte[bytesProcessed];
		System.arraycopy(buf, 0, out, 0, out.length);
		return out;

	}
}
