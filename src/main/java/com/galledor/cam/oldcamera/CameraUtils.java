/*
 * Static helpers for the legacy android.hardware.Camera path. They choose picture and preview
 * sizes, pick a focus mode from camera parameters, and turn display and device rotations into
 * camera orientation degrees. They also map a touch on the preview to a camera focus area, size
 * the bottom bar, and hand captured bytes to the photo library. The size pickers chain, so the
 * preview size is chosen against the picture size already chosen. The focus area is built in the
 * camera's -1000 to 1000 coordinate space.
 */
package com.galledor.cam.oldcamera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;

import com.galledor.cam.library.CamLibrary;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class CameraUtils
{
    /**
     * ImageSaveListener also uses this as its log tag.
     */
    static final String logTag = CameraUtils.class.getSimpleName();

    /**
     * Picks the widest 4:3 picture size and falls back to the widest size of any ratio; an empty
     * size list makes the fallback throw at sizes.get(0).
     */
    public static Camera.Size getBestPictureSize(Camera camera)
    {
        List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();

        // prefer 4:3 pictures
        Camera.Size maxSize = findSizeByAspect(sizes, 4, 3);
        if (maxSize == null)
        {
            maxSize = findLargestSize(sizes);

        }

        return maxSize;
    }

    /**
     * pictureSize must be non-null, since its width and height define the first ratio tried; the
     * search then falls back to 4:3 and finally to the widest preview size.
     */
    public static Camera.Size getBestPreviewSize(Camera camera, Camera.Size pictureSize)
    {
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();

        // prefer the same aspect ratio as the picture
        Camera.Size bestSize = findSizeByAspect(sizes, pictureSize.width, pictureSize.height);
        if (bestSize == null)
        {
            // if there isn't such a similar preview match to the picture size, choose 4:3
            bestSize = findSizeByAspect(sizes, 4, 3);
        }

        if (bestSize == null)
        {
            // if there is no 4:3 ratio size for preview, then just go with the biggest size
            bestSize = findLargestSize(sizes);
        }

        return bestSize;
    }

    /**
     * Returns the widest size whose ratio equals aspectX:aspectY, or null when none matches.
     */
    private static Camera.Size findSizeByAspect(List<Camera.Size> sizes, int aspectX, int aspectY)
    {
        Camera.Size bestSize = null;
        for (Camera.Size size : sizes)
        {
            // Cross-multiplication keeps the test in integers, so there is no rounding: 1600x1200
            // against 4:3 gives 1600*3 = 4800 and 1200*4 = 4800, a match, while 1920x1080 gives
            // 5760 against 4320, no match.
            boolean isDesiredRatio = (size.width * aspectY) == (size.height * aspectX);
            if (isDesiredRatio)
            {
                if (bestSize == null)
                {
                    bestSize = size;
                }

                // The strict comparison keeps the first of two equally wide matches.
                if (size.width > bestSize.width)
                {
                    bestSize = size;
                }
            }
        }

        return bestSize;
    }

    private static Camera.Size findLargestSize(List<Camera.Size> sizes)
    {
        // Starts from the first entry, so the list must not be empty.
        Camera.Size biggest = sizes.get(0);

        for (Camera.Size psize : sizes)
        {
            if (psize.width > biggest.width)
            {
                biggest = psize;
            }
        }

        return biggest;
    }

    /**
     * Returns NONE when there are no parameters or when auto focus is not among the supported
     * focus modes.
     */
    public static CameraController.FocusMode getFocusMode(Camera.Parameters parameters)
    {
        if (parameters == null)
        {
            return CameraController.FocusMode.NONE;
        }
        List<String> focusModes = parameters.getSupportedFocusModes();

        if (focusModes == null || !focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
        {
            return CameraController.FocusMode.NONE;
        }

        // SPLIT is chosen only on HTC devices that support at least one focus area and one
        // metering area; every other camera with auto focus gets COMBINED.
        return (Build.MANUFACTURER.equals("HTC") && parameters.getMaxNumFocusAreas() > 0 && parameters.getMaxNumMeteringAreas() > 0) ?
                CameraController.FocusMode.SPLIT : CameraController.FocusMode.COMBINED;
    }

    /**
     * Rotation for the preview display. A back camera with sensor orientation 90 at 0 degrees
     * gives (90 - 0 + 360) % 360 = 90. A front camera with orientation 270 at 90 degrees gives
     * (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
     */
    public static int getDisplayOrientation(int degrees, int cameraId)
    {
        android.hardware.Camera.CameraInfo info = new Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            result = (info.orientation + degrees) % 360;
            // The outer % 360 maps a sum of 0 back to 0 instead of 360.
            result = (360 - result) % 360;  // compensate the mirror
        }
        else
        {
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    /**
     * Rotation for the captured image, with the front and back formulas swapped relative to
     * getDisplayOrientation: back orientation 90 at 90 degrees gives 180, and front orientation
     * 270 at 90 degrees gives (270 - 90 + 360) % 360 = 180.
     */
    public static int getCaptureOrientation(int degrees, int cameraId)
    {
        android.hardware.Camera.CameraInfo info = new Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            result = (info.orientation - degrees + 360) % 360;
        }
        else
        {
            result = (info.orientation + degrees) % 360;
        }

        return result;
    }

    /**
     * Surface.ROTATION_0 and any unknown constant fall through to 0 degrees.
     */
    public static int degreesFromRotation(int rotationConstant)
    {
        int degrees = 0;
        switch (rotationConstant)
        {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
        }

        return degrees;
    }

    /**
     * Returns the right angle less than 20 degrees from the input, or -1 when none is that close:
     * 75 gives 90, 45 gives -1 and 345 gives 0.
     */
    public static int snapToRightAngle(int degrees)
    {
        // lower bound on how far before we register change
        @SuppressWarnings("MagicNumber")
        int wiggleRoom = 20;
        if (Math.abs(degrees - 90) < wiggleRoom)
        {
            return 90;
        }
        else if (Math.abs(degrees - 180) < wiggleRoom)
        {
            return 180;
        }
        else if (Math.abs(degrees - 270) < wiggleRoom)
        {
            return 270;
        }
        else if (Math.abs(degrees - 360) < wiggleRoom || degrees < wiggleRoom)
        {
            // Any input below 20, including every negative value, snaps to 0 here too, along with
            // values just under 360.
            return 0;
        }

        return -1;
    }

    /**
     * Shifts orientation by the signed difference between lastOrientation and the negated
     * orientation normalized to 0..359. With orientation 90 and lastOrientation 0, the normalized
     * value is 270, and delta is -270, which wraps to 90. The result is 90 - 90 = 0.
     */
    public static int smoothRotation(int orientation, int lastOrientation)
    {
        int delta = lastOrientation - (-orientation % 360 + 360) % 360;
        // take the shorter way round across the 0 degree line
        if (delta > 180)
        {
            delta -= 360;
        }
        else if (delta < -180)
        {
            delta += 360;
        }
        return orientation - delta;
    }

    /**
     * The listener gets only the application context. The image file is created first, its id is
     * read from its path, and ImageSaveListener writes the bytes once the photo record exists.
     */
    public static void saveImage(Context context, byte[] pictureData)
    {
        Context appContext = context.getApplicationContext();

        File imageFile = CamLibrary.createNewImageFile(appContext);
        String id = CamLibrary.getIDFromPath(imageFile.getAbsolutePath());
        CamLibrary.createVscoPhotoForImage(id, appContext, new ImageSaveListener(appContext, imageFile, pictureData));
    }

    public static List<Camera.Area> getFocusAreas(SurfaceView surfaceView, MotionEvent event)
    {
        // Example: on a 1080x1920 view, a touch at (540, 480) gives x1000 = 0 and y1000 = (0.25 -
        // 0.5) * 2000 = -500.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        int width = surfaceView.getWidth();
        int height = surfaceView.getHeight();

        float aspectRatio = (float) width / (float) height;

        // as per docs, areas are -1000, to 1000 in both horiz. and vert.
        @SuppressWarnings("MagicNumber") int x1000 = (int) ((((float) x / (float) width) - 0.5f) * 2f * 1000);
        @SuppressWarnings("MagicNumber") int y1000 = (int) ((((float) y / (float) height) - 0.5f) * 2f * 1000);

        int rectHalfWidth;
        int rectHalfHeight;

        // vertical case
        if (width < height)
        {
            // On a portrait view the area is 100 tall and wider by the inverse aspect: 1080x1920
            // has aspect 0.5625, so the half width is (int)(100 / 0.5625) = 177.
            rectHalfHeight = 100;
            rectHalfWidth = (int) (100.0f / aspectRatio);
        }
        // all other cases
        else
        {
            // On a landscape or square view the half width is 100 and the half height is 100 times
            // the aspect, e.g. 177 for 1920x1080.
            rectHalfWidth = 100;
            rectHalfHeight = (int) (100.0f * aspectRatio);
        }

        // x and y are swapped, x negated
        Rect rect = new Rect(
                y1000 - rectHalfWidth,
                -x1000 - rectHalfHeight,
                y1000 + rectHalfWidth,
                -x1000 + rectHalfHeight);

        // adjust the area if the user has clicked on the boundary of the preview
        if (rect.left < -1000)
        {
            // A rectangle pushed past an edge slides back inside and keeps its size: a left of
            // -1077 moves both sides right by 77.
            rect.right -= (rect.left + 1000);
            rect.left = -1000;
        }
        else if (rect.right > 1000)
        {
            rect.left -= (rect.right - 1000);
            rect.right = 1000;
        }

        if (rect.top < -1000)
        {
            rect.bottom -= (rect.top + 1000);
            rect.top = -1000;
        }
        else if (rect.bottom > 1000)
        {
            rect.top -= (rect.bottom - 1000);
            rect.bottom = 1000;
        }

        // Only a rectangle wider or taller than 2000 can still overflow after sliding; these
        // clamps trim it to the range.
        rect.left = Math.max(rect.left, -1000);
        rect.top = Math.max(rect.top, -1000);
        rect.right = Math.min(rect.right, 1000);
        rect.bottom = Math.min(rect.bottom, 1000);

        // With the earlier touch the area is (-677, -100, -323, 100) with weight 1, and it is the
        // only entry of the returned list.
        Camera.Area focusArea = new Camera.Area(rect, 1);
        List<Camera.Area> areas = new ArrayList<Camera.Area>();
        areas.add(focusArea);

        return areas;
    }

    /**
     * Returns meterSize when choice is true and focusSize otherwise, raised to at least
     * maxDimension: choice false, focusSize 336 and maxDimension 400 give 400.
     */
    public static int chooseMaxDimension(boolean choice, int focusSize, int meterSize, int maxDimension)
    {
        return Math.max(choice ? meterSize : focusSize, maxDimension);
    }

    /**
     * True when meterSize is at least as close to desiredSize as focusSize, so ties go to
     * meterSize: 480 and 336 against 400 give 80 <= 64, which is false.
     */
    public static boolean isCloserTo(int focusSize, int meterSize, int desiredSize)
    {
        return Math.abs(meterSize - desiredSize) <= Math.abs(focusSize - desiredSize);
    }
}
