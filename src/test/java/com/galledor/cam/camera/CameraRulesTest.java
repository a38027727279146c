/*
 * Checks the rules the camera code rests on, without building the camera screen: picture and
 * preview size choice from legacy camera parameters, camera2 output size choice through
 * AdvancedCameraHelper, the display and capture orientation maths, and the model's icon rotation.
 * cameraWith() registers camera 0, opens it and replaces its size lists through raw parameter
 * strings, so each case fixes the exact sizes it tests.
 */
package com.galledor.cam.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Size;

import com.galledor.cam.custom_views.AutoFitTextureView;
import com.galledor.cam.oldcamera.CameraHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

/** The rules the camera jobs rest on: size choice and orientation maths. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CameraRulesTest {
    private Activity activity;

    @Before
    public void device() throws Exception {
        CameraHost.up();
        // The activity is built but never created; it serves only as a Context.
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    private static Camera cameraWith(int facing, int orientation, String pictureSizes, String previewSizes) {
        CameraHost.addCamera(0, facing, orientation);
        Camera camera = Camera.open(0);
        Camera.Parameters params = camera.getParameters();
        // These raw keys hold the size lists the camera reports as supported, written as
        // comma-separated WxH values.
        params.set("picture-size-values", pictureSizes);
        params.set("preview-size-values", previewSizes);
        camera.setParameters(params);
        return camera;
    }

    @Test
    public void captureSizeIsTheLargerOf43And169AndThePreviewSharesItsRatio() {
        // 4000x2250 is 16:9 and 3264x2448 is 4:3; 4000x2250 wins on width and area (9,000,000
        // against 7,990,272 px), while 5000x3000, though larger still, is 5:3 and passed over.
        Camera wide = cameraWith(Camera.CameraInfo.CAMERA_FACING_BACK, 90,
                "4000x2250,3264x2448,2000x1500,5000x3000", "1280x720,1920x1080,640x480,1600x960");
        Camera.Size capture = CameraUtility.getCaptureSize(wide);
        assertEquals(4000, capture.width);
        // The preview keeps the 16:9 ratio: of 1280x720 and 1920x1080, the wider one is expected.
        assertEquals(1920, CameraUtility.getPreviewSize(wide, capture).width);
        // neither ratio: the widest size, and a preview of its ratio
        Camera square = cameraWith(Camera.CameraInfo.CAMERA_FACING_BACK, 90, "2000x2000,3000x3000", "800x600,1000x1000");
        Camera.Size largest = CameraUtility.getCaptureSize(square);
        assertEquals(3000, largest.width);
        // With no 4:3 or 16:9 size, 3000x3000 is the widest, and 1000x1000 is the only 1:1
        // preview.
        assertEquals(1000, CameraUtility.getPreviewSize(square, largest).width);
    }

    @Test
    public void camera2PreviewIsTheSmallestOfThePhotoRatioThatCoversThePortraitScreen() {
        AutoFitTextureView preview = new AutoFitTextureView(activity);
        // The lambda ignores size reports; only the sizes stored on the controller are checked.
        AdvancedCameraController controller = new AdvancedCameraController(activity, preview, new CameraModel(activity), (w, h) -> { });
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder()
                        .addOutputSize(AdvancedCameraTest.BLOB, new Size(4032, 3024))
                        .addOutputSize(AdvancedCameraTest.BLOB, new Size(3840, 2160))
                        .addOutputSize(new Size(1920, 1080)).addOutputSize(new Size(1280, 720))
                        .addOutputSize(new Size(2048, 1536)).addOutputSize(new Size(1920, 1440))
                        .addOutputSize(new Size(640, 480)).build());

        // A 1080x1920 portrait screen; the largest JPEG size sets the 4:3 ratio the preview must
        // share.
        AdvancedCameraHelper.selectOutputSizes(controller, characteristics, 1080, 1920);
        assertEquals(new Size(4032, 3024), controller.getLargestPhotoSize());
        // sensor sizes are landscape: 1920x1440 is the smallest 4:3 one covering a 1080x1920 screen
        assertEquals(new Size(1920, 1440), ReflectionHelpers.getField(controller, "previewSize"));
    }

    @Test
    public void orientationsFollowTheCameraFacingAndTheDeviceTurns() {
        cameraWith(Camera.CameraInfo.CAMERA_FACING_BACK, 90, "640x480", "640x480");
        // For the back camera at 90: display orientation 90 at device rotation 0 and 0 at 90;
        // capture orientation 90 + 90 = 180, and 90 + 270 wraps to 0.
        assertEquals(90, CameraUtility.getCameraDisplayOrientation(0, 0));
        assertEquals(0, CameraUtility.getCameraDisplayOrientation(90, 0));
        assertEquals(180, CameraUtility.getCameraCaptureOrientation(90, 0));
        assertEquals(0, CameraUtility.getCameraCaptureOrientation(270, 0));
        // the front camera is mirrored
        cameraWith(Camera.CameraInfo.CAMERA_FACING_FRONT, 270, "640x480", "640x480");
        assertEquals(90, CameraUtility.getCameraDisplayOrientation(0, 0));
        assertEquals(0, CameraUtility.getCameraDisplayOrientation(90, 0));
        assertEquals(180, CameraUtility.getCameraCaptureOrientation(90, 0));

        // device turns snap to right angles, and the icons turn the shortest way
        assertEquals(0, CameraUtility.getNearest90DegreeAngle(350));
        assertEquals(90, CameraUtility.getNearest90DegreeAngle(75));
        // Exactly 45, midway between 0 and 90, gives -1 rather than either angle.
        assertEquals(-1, CameraUtility.getNearest90DegreeAngle(45));

        CameraModel model = new CameraModel(activity);
        int[] turns = {90, 180, 270, 0, 270};
        // From 270 to 0 the rotation goes on to -360 instead of jumping back to 0, a quarter turn;
        // from 0 to 270 it steps back to -270.
        int[] rotations = {-90, -180, -270, -360, -270};
        for (int i = 0; i < turns.length; i++) {
            model.setCaptureOrientationDegrees(turns[i]);
            assertEquals(rotations[i], model.getCurrentViewRotation());
        }
    }
}
