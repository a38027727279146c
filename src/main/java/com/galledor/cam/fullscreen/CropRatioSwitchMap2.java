/*
 * Lookup table that turns each CropRatio constant into a fixed small number. C3_2 maps to 1, then
 * C4_3, C5_4, C1_1, C4_5 and C3_4 follow in order, and C2_3 maps to 7.
 */
package com.galledor.cam.fullscreen;

import com.galledor.cam.effects.CropRatio;

final class CropRatioSwitchMap2
{
    /**
     * Indexed by ordinal and sized to the enum's constant count. For example, the entry at
     * CropRatio.C1_1.ordinal() holds 4, and any slot left unset stays 0, which matches none of 1
     * to 7.
     */
    static final int[] $SwitchMap$com$vsco$cam$effects$CropRatio = new int[CropRatio.values().length];

    static
    {
        // Each assignment has its own try block. A constant absent from CropRatio at run time
        // raises NoSuchFieldError, which is swallowed, so the remaining entries are still filled.
        try
        {
            $SwitchMap$com$vsco$cam$effects$CropRatio[CropRatio.C3_2.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$effects$CropRatio[CropRatio.C4_3.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$effects$CropRatio[CropRatio.C5_4.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$effects$CropRatio[CropRatio.C1_1.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$effects$CropRatio[CropRatio.C4_5.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$effects$CropRatio[CropRatio.C3_4.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$effects$CropRatio[CropRatio.C2_3.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
