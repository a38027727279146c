package com.galledor.android.vsi;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.DeciderApi;

import com.galledor.android.decidee.Decidee;
import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsi.processors.BitmapMediaEdit;
import com.galledor.imaging.stack.Bitmaps;
import com.galledor.imaging.stack.StackUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Crop and orientation run in Java (the JNI processor is off by default): a landscape picture
 * turned a quarter and cropped to its top half gives the top half of the portrait.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VsiCropTest {

    @Test
    public void orientationThenCrop() {
        Decidee<DeciderFlag> decidee = new Decidee<>(RuntimeEnvironment.getApplication(), DeciderFlag.class,
                "YOUR_DECIDEE_API_KEY", "1", new DeciderApi(new RestAdapterCache()));
        decidee.initNoNetwork();

        Bitmap landscape = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        landscape.eraseColor(Color.BLUE);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                landscape.setPixel(x, y, Color.RED);
            }
        }
        Edits edits = Edits.builder().orientation(90).crop(new float[] {0f, 0f, 1f, 0.5f}).build();

        Bitmap out = new Vsi(decidee).process(new BitmapMediaEdit(landscape, edits));

        assertEquals(20, out.getWidth());
        assertEquals(20, out.getHeight());
        // Turned clockwise, the left (red) half of the landscape is the top of the portrait.
        assertEquals(Color.RED, out.getPixel(10, 10));
    }

    @Test
    public void sliderMapsToGeometry() {
        assertEquals(-15f, StackUtil.getStraightenParamFromSeekbar(0), 0f);
        assertEquals(0f, StackUtil.getPerspectiveParamFromSeekbar(50), 0f);
        assertEquals(100, StackUtil.getSeekBarProgressFromStraighten(15f));
        assertEquals(50, StackUtil.getSeekbarProgressFromPerspective(StackUtil.getPerspectiveParamFromSeekbar(50)));
    }

    /** A quarter turn keeps the whole picture, at half size: the red left half becomes the top. */
    @Test
    public void rotateKeepsWholePicture() {
        Bitmap landscape = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        landscape.eraseColor(Color.BLUE);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                landscape.setPixel(x, y, Color.RED);
            }
        }

        Bitmap out = Bitmaps.rotateBitmap(landscape, 90);

        assertEquals(10, out.getWidth());
        assertEquals(20, out.getHeight());
        assertEquals(Color.RED, out.getPixel(5, 5));
        assertEquals(Color.BLUE, out.getPixel(5, 15));
    }
}
