/*
 * Checks the Twitter account picker: device accounts of the Twitter type fill its list, and the
 * chosen one comes back as the activity's result. It also checks that a recreated instance still
 * finishes on back.
 */
package com.galledor.cam.grid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.utility.Utility;

import org.junit.Test;

public class TwitterSignInActivityTest extends GridTest {

    /** The device's Twitter accounts are offered; the chosen one goes back to the profile screen. */
    @Test
    public void picksDeviceAccount() throws Exception {
        AccountManager am = AccountManager.get(app);
        shadowOf(am).addAccount(new Account("harbourcat", TwitterSignInFragment.TWITTER_ACCOUNT_TYPE));
        shadowOf(am).addAccount(new Account("quaysidecat", TwitterSignInFragment.TWITTER_ACCOUNT_TYPE));
        // A Google account is added too, so the count of two rows below proves that accounts of
        // other types are left out.
        shadowOf(am).addAccount(new Account("someone@mail.example", "com.google"));
        assertTrue(Utility.isUserLoggedInToTwitter(app));

        TwitterSignInActivity a = start(TwitterSignInActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.twitter_recycler_view);
        assertEquals(2, list.getChildCount());
        // Index 1 is the second account added, which is why quaysidecat is the expected result.
        assertTrue(Finger.click(list.getChildAt(1).findViewById(R.id.twitter_account_button)));
        // The save button is looked up inside the header layout, so that header's button is the
        // one tapped.
        tap(a.findViewById(R.id.twitter_signin_header_layout).findViewById(R.id.save_button));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("quaysidecat", shadowOf(a).getResultIntent().getStringExtra(TwitterSignInFragment.TWITTER_ACCOUNT_BUNDLE_KEY));
    }

    /** Made anew (the phone turned), the screen still closes on back. */
    @Test
    public void backClosesTheScreenMadeAnew() throws Exception {
        start(TwitterSignInActivity.class);
        // recreate replaces the activity as a configuration change would. Back is pressed on the
        // new instance it returns.
        Activity a = controller.recreate().get();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
