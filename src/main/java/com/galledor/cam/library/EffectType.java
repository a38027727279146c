/*
 * Two effect kinds, each tied to a fixed integer code.
 */
package com.galledor.cam.library;

enum EffectType {

    ACG(0x01),
    SHEAR(0x02);

    int code;

    private EffectType(int code) {
        this.code = code;
    }
}
