/*
 * Holds two lookup tables indexed by enum ordinal. One turns a copy-paste mode into a fixed case
 * number starting at 1, and the other does the same for a share type. A lookup therefore gives the
 * same number wherever a constant sits in its enum's declaration order. Both arrays are filled
 * once, in the static initializer, when the class is first used.
 */
package com.galledor.cam.gallery.selectionmenu;

import com.galledor.cam.gallery.copy_paste.CopyPasteController;

final class ShareModeSwitchMaps
{
    /**
     * The array has one slot per copy-paste mode, and any slot not assigned below stays 0. For
     * example, COPY_ONLY maps to 1 and DISABLED maps to 4, whatever their ordinals are.
     */
    static final int[] $SwitchMap$com$vsco$cam$gallery$copy_paste$CopyPasteController$CopyPasteMode =
            new int[CopyPasteController.CopyPasteMode.values().length];
    /**
     * This array is created in the static block after the copy-paste table is filled, with one
     * slot per share type.
     */
    static final int[] $SwitchMap$com$vsco$cam$gallery$selectionmenu$ShareTypes;

    static
    {
        // Each assignment sits in its own try block. If an enum constant is missing at run time,
        // the NoSuchFieldError skips just that entry and the others are still filled.
        try
        {
            $SwitchMap$com$vsco$cam$gallery$copy_paste$CopyPasteController$CopyPasteMode[CopyPasteController.CopyPasteMode.COPY_ONLY.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$gallery$copy_paste$CopyPasteController$CopyPasteMode[CopyPasteController.CopyPasteMode.PASTE_ONLY.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$gallery$copy_paste$CopyPasteController$CopyPasteMode[CopyPasteController.CopyPasteMode.COPY_PASTE.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$gallery$copy_paste$CopyPasteController$CopyPasteMode[CopyPasteController.CopyPasteMode.DISABLED.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        // For example, GALLERY gets 1 and MORE gets 2, continuing up to NONE with 9. Any unset
        // slot remains 0.
        $SwitchMap$com$vsco$cam$gallery$selectionmenu$ShareTypes = new int[ShareTypes.values().length];
        try
        {
            $SwitchMap$com$vsco$cam$gallery$selectionmenu$ShareTypes[ShareTypes.GALLERY.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$gallery$selectionmenu$ShareTypes[ShareTypes.MORE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$gallery$selectionmenu$ShareTypes[ShareTypes.EMAIL.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$gallery$selectionmenu$ShareTypes[ShareTypes.TWITTER.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$gallery$selectionmenu$ShareTypes[ShareTypes.FACEBOOK.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$gallery$selectionmenu$ShareTypes[ShareTypes.INSTAGRAM.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$gallery$selectionmenu$ShareTypes[ShareTypes.PLUS.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$gallery$selectionmenu$ShareTypes[ShareTypes.WECHAT.ordinal()] = 8;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$vsco$cam$gallery$selectionmenu$ShareTypes[ShareTypes.NONE.ordinal()] = 9;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
