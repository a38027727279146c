package com.galledor.android.vsx;

/**
 * Crypto keys to apply to the xrays.
 */
public final class CryptoKeys {

    /**
     * Secret key used to encrypt xray files.
     */
    public final String secret;

    /**
     * Nonce used for the xrays bundled in the assets. Note, this is different from the nonce of the identity xray.
     */
    public final String defaultNonce;

    /**
     * Nonce that is used for locally saved xrays.
     */
    public final String deviceSpecificNonce;

    public CryptoKeys(final String deviceSpecificNonce,
                      final String secret,
                      final String defaultNonce) {
        // A null in any argument throws NullPointerException before any field is set.
        XrayUtils.requireNonNull(deviceSpecificNonce, secret, defaultNonce);
        this.deviceSpecificNonce = deviceSpecificNonce;
        this.secret = secret;
        this.defaultNonce = defaultNonce;
    }

    @Override
    public final String toString() {
        // Only the class name is returned, so logging these keys prints none of their values.
        return CryptoKeys.class.getSimpleName();
    }
}
