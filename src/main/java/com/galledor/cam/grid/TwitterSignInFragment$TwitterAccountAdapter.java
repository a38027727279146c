package com.galledor.cam.grid;

import android.accounts.Account;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.galledor.cam.R;

/**
 * Lists the device's Twitter accounts as radio rows. The checked row is derived from
 * fragment.twitterAccount on every bind.
 */
public class TwitterSignInFragment$TwitterAccountAdapter extends RecyclerView.Adapter<TwitterSignInFragment$TwitterAccountAdapter$TwitterAccountViewHolder> {

    private List<Account> accounts;
    final TwitterSignInFragment fragment;

    public TwitterSignInFragment$TwitterAccountAdapter(TwitterSignInFragment fragment, List<Account> facebookAccounts) {
        this.fragment = fragment;
        accounts = facebookAccounts;
    }

    @Override
    public TwitterSignInFragment$TwitterAccountAdapter$TwitterAccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Every row uses the same layout, so the int argument is not consulted.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.twitter_account_item, viewGroup, false);
        return new TwitterSignInFragment$TwitterAccountAdapter$TwitterAccountViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(TwitterSignInFragment$TwitterAccountAdapter$TwitterAccountViewHolder holder, int position) {
        final Account account = accounts.get(position);
        // The name is shown with a leading "@", e.g. account name "abc" displays as "@abc".
        String nameAndAt = "@" + account.name;
        holder.radioButton.setText(nameAndAt);
        // Holders are recycled, so the listener and checked state are reset on each bind rather
        // than kept from an earlier account. When twitterAccount is null no row is checked.
        holder.radioButton.setOnClickListener(new AccountClickListener(this, account, position));
        holder.radioButton.setChecked(account.name.equals(fragment.twitterAccount));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

}
