package com.galledor.cam.camera;

final class ViewPreviewSizeListener implements CameraViewController.OnPreviewSizeDeterminedListener {
    final CameraViewController controller;

    ViewPreviewSizeListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPreviewSizeDetermined(int previewWidth, int previewHeight) {
        // Height is passed before width, so updateLayoutMeasurements receives the two dimensions in
        // swapped order.
        CameraViewController.updateLayoutMeasurements(controller, previewHeight, previewWidth);
    }
}
