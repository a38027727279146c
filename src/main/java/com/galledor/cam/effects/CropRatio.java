/*
 * Lists the fixed crop ratios, each holding a precomputed float aspect; C4_3, for example, stores
 * 4/3, about 1.333.
 */
package com.galledor.cam.effects;

public enum CropRatio {
    C3_2(1.5f),
    C4_3(4.0f / 3f),
    C5_4(1.25f),
    C1_1(1f),
    C4_5(4.0f / 5f),
    C3_4(3.0f / 4f),
    C2_3(2.0f / 3f);

    private final float aspect;

    CropRatio(float aspect){
        this.aspect = aspect;
    }

    public final float getAspect(){
        return aspect;
    }
}
