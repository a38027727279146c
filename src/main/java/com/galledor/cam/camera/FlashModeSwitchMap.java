/*
 * Lookup table that gives each flash mode a case number from 1 to 4 by ordinal: off, auto, on and
 * torch. It serves switches over FLASH_MODES. Each write has its own NoSuchFieldError catch, so a
 * constant absent at run time leaves 0 while the other slots are still filled.
 */
package com.galledor.cam.camera;

// ordinal lookup table for switches over FLASH_MODES
final class FlashModeSwitchMap
{
    /**
     * The numbering differs from CameraSwitchMaps, where auto is 1 and torch is 2, so the two
     * tables cannot be swapped.
     */
    static final int[] $SwitchMap$com$vsco$cam$camera$CameraSettings$FLASH_MODES = new int[CameraSettings.FLASH_MODES.values().length];

    static
    {
        try
        {
            $SwitchMap$com$vsco$cam$camera$CameraSettings$FLASH_MODES[CameraSettings.FLASH_MODES.FLASH_OFF.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$camera$CameraSettings$FLASH_MODES[CameraSettings.FLASH_MODES.FLASH_AUTO.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$camera$CameraSettings$FLASH_MODES[CameraSettings.FLASH_MODES.FLASH_ON.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$camera$CameraSettings$FLASH_MODES[CameraSettings.FLASH_MODES.FLASH_TORCH.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
