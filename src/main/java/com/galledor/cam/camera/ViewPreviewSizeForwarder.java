package com.galledor.cam.camera;

final class ViewPreviewSizeForwarder implements CameraViewController.OnPreviewSizeDeterminedListener {
    final CameraViewController controller;

    ViewPreviewSizeForwarder(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPreviewSizeDetermined(int previewWidth, int previewHeight) {
        // Height is passed before width, so updateLayoutMeasurements receives the two dimensions in
        // swapped order.
        CameraViewController.updateLayoutMeasurements(controller, previewHeight, previewWidth);
    }
}
