/*
 * Click handler bound to one row of TwitterAccountAdapter: it keeps that row's Account and
 * position and, on click, acts on the adapter's fragment, so each row needs its own instance.
 */
package com.galledor.cam.grid;

import android.accounts.Account;
import android.view.View;

final class AccountClickListener
        implements android.view.View.OnClickListener
{

    final int position;
    final Account account;
    final TwitterSignInFragment.TwitterAccountAdapter adapter;

    AccountClickListener(TwitterSignInFragment.TwitterAccountAdapter twitteraccountadapter, Account account1, int i)
    {
        adapter = twitteraccountadapter;
        account = account1;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        // The account name is stored on the fragment before the position is handed to
        // TwitterSignInFragment.checkAccountButton.
        adapter.fragment.twitterAccount = account.name;
        TwitterSignInFragment.checkAccountButton(adapter.fragment, position);
    }
}
