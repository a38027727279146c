package com.galledor.cam.grid.signin;

import android.app.Activity;
import android.os.Bundle;

import com.galledor.cam.grid.AccountSettings;

/**
 * Edit-email screen: builds the model, view and controller, and wires the view as the model's
 * observer.
 */
public class EditEmailActivity extends Activity
{
    private EditEmailController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // initialize the mvc components
        EditEmailModel model = new EditEmailModel(
                AccountSettings.getEmail(getApplicationContext()),
                AccountSettings.getUserId(this));
        controller = new EditEmailController(model);
        EditEmailView view = new EditEmailView(this, controller,
                AccountSettings.getEmail(this));

        // set the view as the observer of the model and set the content view
        // to the created edit email view
        controller.getModel().addObserver(view);
        setContentView(view);
    }

    @Override
    public void onBackPressed()
    {
        // Back is routed through the controller so the activity finishes with the controller's
        // bottom-side transition.
        controller.close(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Detaches the view so later model changes, such as a network reply after the screen is
        // gone, no longer reach it.
        controller.getModel().deleteObservers();
    }
}
