/*
 * Hosts the sign-in flow: the parent controller builds the current screen, which is wrapped with
 * the bottom menu and set as content, or the activity closes if no screen comes back. Closing
 * opens either the grid home or the target of a deep link read from the launch intent, then
 * finishes this activity. While resumed, a broadcast receiver is registered. A profile broadcast
 * either closes the activity once the grid status is logged in or rebuilds the sign-in screen from
 * scratch.
 */
package com.galledor.cam.grid.signin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galledor.logging.C;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.puns.DeepLinkingUtility;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.utility.CustomAnimation;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class SignInActivity extends VscoSidePanelActivity
{
    private static final String TAG = SignInActivity.class.getSimpleName();
    public static final String REFERRER_KEY = "referrer_key";

    SignInParentController parentController;
    View currentView;

    public final BroadcastReceiver receiver = new FreePackReceiver(this);

    final void loadView(Bundle savedInstanceState)
    {
        View newView = parentController.createSignInView(this, savedInstanceState);
        if (newView == null)
        {
            close();
        }
        else
        {
            RelativeLayout layout = new RelativeLayout(this);
            layout.setBackgroundColor(getResources().getColor(R.color.vsco_very_light_gray));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layout.addView(newView, layoutParams);
            layout.addView(getBottomMenuView());
            setContentView(layout);

            // Only a replacement view slides in from the right; the first view loaded from
            // onCreate, when currentView is still null, appears without animation.
            if (currentView != null)
            {
                CustomAnimation.animateViewInFromRight(this, newView);
            }

            currentView = newView;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        parentController = new SignInParentController();
        // The deep link must be stored before the first loadView, because a null view there calls
        // close, which reads it.
        parentController.setDeepLink(getIntent());
        loadView(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        registerReceiver(receiver, new IntentFilter("com.galledor.cam.gridprofileservice.receiver"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The saved model state comes back as the bundle that onCreate passes on to
        // createSignInView.
        parentController.saveModelState(outState, this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        try
        {
            unregisterReceiver(receiver);
        }
        catch (IllegalArgumentException e)
        {
            C.exe(TAG, "Failed to unregister receiver.", e);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        parentController.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        parentController.handleActivityResult(requestCode, this);
    }

    public void close()
    {
        Intent i;

        if (parentController.getDeepLink() == null)
        {
            i = new Intent(this, GridHomeActivity.class);
        }
        else
        {
            i = DeepLinkingUtility.getIntentFromDeepLink(parentController.getDeepLink(), this);
        }

        startActivity(i);
        finish();
        Utility.setTransition(this, Utility.Side.Bottom, true);
    }

    // closes once the user is logged in, otherwise reloads the sign-in view
    void handleProfileBroadcast(Context context)
    {
        if (GridManager.getGridStatus(context) == GridManager.GridStatus.LOGGED_IN)
        {
            close();
        }
        else
        {
            ((ViewGroup) currentView.getParent()).removeAllViews();
            // Passing null builds a fresh screen rather than restoring saved state; the old views
            // are removed from their parent first, and because currentView is already set, the new
            // view animates in.
            loadView(null);
        }
    }
}
