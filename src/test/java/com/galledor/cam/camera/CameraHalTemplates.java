package com.galledor.cam.camera;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraDeviceImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

/**
 * Robolectric's camera device hands out empty requests; a device's HAL fills every template with
 * its 3A defaults (AE/AWB unlocked, auto modes on). This adds those defaults to its requests.
 */
@Implements(value = CameraDeviceImpl.class, isInAndroidSdk = false)
public class CameraHalTemplates extends ShadowCameraDeviceImpl {
    @Implementation
    @Override
    protected CaptureRequest.Builder createCaptureRequest(int templateType) {
        CaptureRequest.Builder builder = super.createCaptureRequest(templateType);
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        builder.set(CaptureRequest.CONTROL_AE_LOCK, false);
        builder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AWB_LOCK, false);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        return builder;
    }
}
