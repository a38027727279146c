package com.galledor.cam.imaging;

import static org.junit.Assert.*;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.gallery.PhoneTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The legacy effect catalogue the app builds at start, on a phone without the encrypted effect assets. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class EffectsCatalogueTest extends PhoneTest {

    @Test
    public void builtInToolsAreFoundWhateverTheCaseAndMissingPacksStayHidden() {
        Effects effects = VscoCamApplication.effects;
        assertNotNull(effects.get("GRAIN"));
        assertEquals("grain", effects.getDefinition("Grain").key);
        assertTrue(effects.contains("Exposure"));
        assertTrue(effects.contains("highlights_tint"));
        // a preset pack whose definitions are not on the phone: not listed, and cannot be enabled
        assertNull(effects.get("c1"));
        assertFalse(effects.contains("c1"));
        assertFalse(effects.enableEffect("c1"));
    }
}
