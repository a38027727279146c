/*
 * Shows the Twitter accounts found on the device as a radio-button list and lets the user pick one
 * to hand back to the hosting activity. onCreateView finds the list and the log-out button, then
 * onViewCreated loads the stored account name into twitterAccount, builds the adapter and wires
 * the header and log-out listeners. twitterAccount is the state they share: a row is checked when
 * its account name equals it, and setTwitterAccountResult returns it in the result intent. The
 * static helpers take the fragment as an argument, so listener objects that hold a fragment can
 * call them.
 */
package com.galledor.cam.grid;

import android.accounts.Account;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.galledor.cam.custom_views.WrapContentLinearLayoutManager;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoRadioButton;

import java.util.List;

import com.galledor.cam.R;

public class TwitterSignInFragment extends Fragment
{
    /**
     * Package-visible, like twitterAccount, so other classes in this package can reach it through
     * a fragment reference.
     */
    RecyclerView recyclerView;
    private TwitterAccountAdapter adapter;
    /**
     * Name of the chosen account. It is loaded from AccountSettings in onViewCreated and compared
     * with each Account.name when rows are bound. It may be null when no account is stored.
     */
    String twitterAccount;
    private Button logOutButton;

    /**
     * Extra key under which setTwitterAccountResult puts the account name.
     */
    public static final String TWITTER_ACCOUNT_BUNDLE_KEY = "twitter_account_bundle_key";

    public static final int TWITTER_ACCOUNT_REQUEST_CODE = 842;
    public static final String TWITTER_ACCOUNT_TYPE = "com.twitter.android.auth.login";

    public TwitterSignInFragment() {}

    // Hands the selected account back to the calling activity.
    static void setTwitterAccountResult(TwitterSignInFragment fragment)
    {
        Intent intent = new Intent();
        // The extra can be null if no account was stored or chosen.
        intent.putExtra(TWITTER_ACCOUNT_BUNDLE_KEY, fragment.twitterAccount);
        // getActivity() is null once the fragment is detached, so this must run while it is
        // attached.
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
    }

    // Checks the radio button of the given child and unchecks all others.
    static void checkAccountButton(TwitterSignInFragment fragment, int position)
    {
        // The loop covers only rows currently attached to the RecyclerView, and position is
        // matched against the child index. The intended row is picked only while child order
        // matches adapter order, for example when every row is on screen.
        for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
            ((VscoRadioButton) ((FrameLayout) fragment.recyclerView.getChildAt(i))
                    .findViewById(R.id.twitter_account_button)).setChecked(i == position);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_twitter_sign_in, container, false);

        // These views are wired in onViewCreated, which runs after this method returns.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.twitter_recycler_view);
        logOutButton = (Button) rootView.findViewById(R.id.twitter_log_out);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Context context = getActivity().getApplicationContext();

        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full layout pass when items change.
        recyclerView.setHasFixedSize(true);

        // This must be read before the adapter is built, because binding a row compares each
        // account name with it.
        twitterAccount = AccountSettings.getTwitter(context);

        List<Account> accounts = Utility.findTwitterAccounts(context);
        adapter = new TwitterAccountAdapter(this, accounts);

        recyclerView.setAdapter(adapter);

        // The log-out button is shown only when a non-empty account is stored. Otherwise it keeps
        // the visibility set in the layout and gets no listener.
        if (twitterAccount != null && !twitterAccount.isEmpty()) {
            logOutButton.setVisibility(View.VISIBLE);
            logOutButton.setOnClickListener(new TwitterUnlinkClickListener(this));
        }

        // set up the header layout
        final View headerView = getView().findViewById(R.id.twitter_signin_header_layout);
        headerView.findViewById(R.id.close_button).setOnClickListener(
                new TwitterSignInCloseClickListener(this));
        // The save button gets a touch listener rather than a click listener, so its handler sees
        // the raw touch events.
        headerView.findViewById(R.id.save_button).setOnTouchListener(new TwitterSignInTouchListener(this));
    }

    public void closeWindow()
    {
        getActivity().finish();
        // The exit transition is applied right after finish(), which is the point at which Android
        // reads the override for the closing animation.
        Utility.setTransition(getActivity(), Utility.Side.Bottom, true, false);
    }

    /**
     * Fragment has no back-press callback, so this runs only when called directly. If a dialog is
     * open, the first press hides it, and only a later press closes the screen.
     */
    public void onBackPressed()
    {
        if (Utility.isDialogOpen(getActivity())) {
            Utility.hideDialog(getActivity());
        } else {
            closeWindow();
        }
    }

    /**
     * Keeps a reference to the fragment so onBindViewHolder can read the current twitterAccount.
     */
    public static class TwitterAccountAdapter extends RecyclerView.Adapter<TwitterAccountAdapter.TwitterAccountViewHolder> {

        private List<Account> accounts;
        final TwitterSignInFragment fragment;

        public TwitterAccountAdapter(TwitterSignInFragment fragment, List<Account> facebookAccounts) {
            this.fragment = fragment;
            accounts = facebookAccounts;
        }

        @Override
        public TwitterAccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            // The second argument is the view type, not a position. With a single row layout it
            // does not affect the result.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.twitter_account_item, viewGroup, false);
            return new TwitterAccountViewHolder(this, view);
        }

        @Override
        public void onBindViewHolder(TwitterAccountViewHolder holder, int position) {
            final Account account = accounts.get(position);
            // For example, an account named "abc" is shown as "@abc".
            String nameAndAt = "@" + account.name;
            holder.radioButton.setText(nameAndAt);
            // A new listener is made on each bind, so it carries the account and position of the
            // row as it is now bound.
            holder.radioButton.setOnClickListener(new AccountClickListener(this, account, position));
            // The checked state is set on every bind because a recycled holder keeps the state of
            // its previous row. If twitterAccount is null, equals returns false and nothing is
            // checked.
            holder.radioButton.setChecked(account.name.equals(fragment.twitterAccount));
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        public static final class TwitterAccountViewHolder extends RecyclerView.ViewHolder {

            VscoRadioButton radioButton;
            final TwitterAccountAdapter adapter;

            public TwitterAccountViewHolder(TwitterAccountAdapter adapter, View view) {
                super(view);
                this.adapter = adapter;
                radioButton = (VscoRadioButton) view.findViewById(R.id.twitter_account_button);
            }
        }
    }
}
