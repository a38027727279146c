/*
 * Hosts the Twitter sign-in fragment and forwards back presses to it.
 */
package com.galledor.cam.grid;

import android.app.Activity;
import android.os.Bundle;

import com.galledor.cam.R;

/**
 * Activity for signing into Twitter.
 */
public class TwitterSignInActivity extends Activity
{

    private TwitterSignInFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fragment = new TwitterSignInFragment();
        setContentView(R.layout.activity_twitter_sign_in);
        // A new fragment is built every time but added only on a fresh start. After recreation it
        // is replaced by the one restored into the container, so back presses reach the attached
        // fragment.
        if (savedInstanceState == null)
        {
            getFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .commit();
        }
        else
        {
            fragment = (TwitterSignInFragment) getFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public void onBackPressed()
    {
        fragment.onBackPressed();
    }
}
