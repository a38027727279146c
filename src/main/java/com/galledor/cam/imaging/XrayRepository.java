/*
 * Adapts Repository to Xray values, with the owning EffectDefinition passed as the extra argument
 * to every call. getXray and saveXray go through Repository get and set, and the from and to hooks
 * build an Xray from bytes, or bytes from an Xray, using the definition's nonce.
 */
package com.galledor.cam.imaging;

import com.galledor.cam.effects.EffectDefinition;

import java.io.File;
import java.io.IOException;

final class XrayRepository extends Repository {
    @Override 
    protected final Object from(
        final String id, final byte[] data, final Object data2) throws IOException {
        final EffectDefinition definition = (EffectDefinition) data2;
        // The definition must be non-null, since its nonce is read here along with deviceId.
        return new Xray(deviceId, definition.nonce, data, id);
    }

    @Override 
    public final Object get(final String id, final Object data) {
        return getXray(id, (EffectDefinition) data);
    }

    @Override 
    public final boolean set(final String id, final Object data, final Object data2) throws IOException {
        return super.set(id, (Xray) data, (EffectDefinition) data2);
    }

    @Override 
    protected final byte[] to(final Object data, final Object data2) {
        final Xray xray = (Xray) data;
        final EffectDefinition definition = (EffectDefinition) data2;
        return xray.toBytes(definition.nonce);
    }

    public XrayRepository(final File root, final String salt) {
        super(root, "", true, salt);
    }

    public final Xray getXray(final String name, final EffectDefinition definition) {
        return (Xray) super.get(name, definition);
    }

    public final boolean saveXray(final String name, final Xray xray, final EffectDefinition definition) throws IOException {
        return super.set(name, xray, definition);
    }
}
