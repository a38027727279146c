/*
 * Hosts the library-bin picker. onCreate builds a fresh controller and a BinPickerView, which
 * hands the bin's model to that controller. Back presses also close through the controller's
 * top-side transition, and onDestroy detaches every observer from the shared model.
 */
package com.galledor.cam.grid.picker.librarybin;

import android.os.Bundle;

import com.galledor.cam.VscoActivity;

public class BinPickerActivity
        extends VscoActivity {

    private BinPickerController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        controller = new BinPickerController();
        setContentView(new BinPickerView(this, controller));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        controller.dismiss(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model was set on the controller by the view's constructor, and removing observers
        // stops it from calling back into the destroyed view.
        controller.getBinModel().deleteObservers();
    }
}
