/*
 * Maps enum constants to small case numbers by ordinal, so switch statements over flash modes and
 * advanced features can branch on array values instead of the constants themselves. Each write
 * sits in its own NoSuchFieldError catch, so a constant that is missing from the enum at run time
 * leaves its slot at 0 and does not stop class initialization. A slot left at 0 matches no case.
 */
package com.galledor.cam.camera;

// ordinal lookup tables for switches over FLASH_MODES and ADVANCED_FEATURE
final class CameraSwitchMaps
{
    /**
     * Sized to the enum's constant count so every ordinal is a valid index; only FLASH_AUTO (1)
     * and FLASH_TORCH (2) get nonzero entries, and the other flash modes read 0.
     */
    static final int[] $SwitchMap$com$vsco$cam$camera$CameraSettings$FLASH_MODES = new int[CameraSettings.FLASH_MODES.values().length];
    /**
     * Entries 1 to 4 go to exposure compensation, focal distance, ISO and exposure time in that
     * order; any other feature reads 0.
     */
    static final int[] $SwitchMap$com$vsco$cam$camera$AdvancedCameraController$ADVANCED_FEATURE;

    static
    {
        try
        {
            $SwitchMap$com$vsco$cam$camera$CameraSettings$FLASH_MODES[CameraSettings.FLASH_MODES.FLASH_AUTO.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$camera$CameraSettings$FLASH_MODES[CameraSettings.FLASH_MODES.FLASH_TORCH.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        // Allocated inside the static block, before its four guarded writes, so the array exists
        // even if every write is skipped.
        $SwitchMap$com$vsco$cam$camera$AdvancedCameraController$ADVANCED_FEATURE = new int[AdvancedCameraController.ADVANCED_FEATURE.values().length];
        try
        {
            $SwitchMap$com$vsco$cam$camera$AdvancedCameraController$ADVANCED_FEATURE[AdvancedCameraController.ADVANCED_FEATURE.EXPOSURE_COMP.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$camera$AdvancedCameraController$ADVANCED_FEATURE[AdvancedCameraController.ADVANCED_FEATURE.FOCAL_DISTANCE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$camera$AdvancedCameraController$ADVANCED_FEATURE[AdvancedCameraController.ADVANCED_FEATURE.ISO.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$camera$AdvancedCameraController$ADVANCED_FEATURE[AdvancedCameraController.ADVANCED_FEATURE.EXPOSURE_TIME.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
