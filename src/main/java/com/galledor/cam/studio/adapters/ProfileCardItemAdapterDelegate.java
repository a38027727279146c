/*
 * Renders the account's profile card as a header row: the grid name, the subdomain when it differs
 * from that name, the grid icon and a card image of the last uploaded photo. The card image comes
 * from a stored URL when that URL was checked recently. Otherwise it comes from an asynchronous
 * SitesApi request, whose success and error callbacks receive this delegate, the holder and the
 * context. Clicks on the item go to one shared listener created with this delegate.
 */
package com.galledor.cam.studio.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galledor.vsn.api.SitesApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.studio.interfaces.IProfileCardItemPresenter;
import com.galledor.cam.utility.VscoSecure;

import com.galledor.cam.R;

public class ProfileCardItemAdapterDelegate implements HeaderAdapterDelegate
{
    static final String TAG = ProfileCardItemAdapterDelegate.class.getSimpleName();
    final IProfileCardItemPresenter presenter;
    private final LayoutInflater inflater;
    /**
     * One listener instance is created with this delegate and shared by every card that is bound.
     */
    private final View.OnClickListener clickListener = new ProfileCardClickListener(this);
    private final int viewType;

    private final SitesApi sitesApi;

    public ProfileCardItemAdapterDelegate(LayoutInflater inflater, IProfileCardItemPresenter presenter, int viewType,
                                          SitesApi sitesApi)
    {
        this.inflater = inflater;
        this.presenter = presenter;
        this.viewType = viewType;
        this.sitesApi = sitesApi;
    }

    @Override
    public int getItemViewType()
    {
        return viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        return new ProfileCardViewHolder(inflater.inflate(R.layout.studio_profile_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder)
    {
        ProfileCardViewHolder viewHolder = (ProfileCardViewHolder) holder;
        Context context = inflater.getContext();

        //try to retrieve stored profile data
        String profileImageUrl = AccountSettings.getGridIconUrl(context, viewHolder.profileImageView.getWidth());
        String gridName = AccountSettings.getGridName(context);
        String subdomain = AccountSettings.getSubdomain(context);

        viewHolder.itemView.setOnClickListener(clickListener);
        viewHolder.titleView.setText(AccountSettings.getGridName(context));
        // The subdomain line is written only when a grid name exists and differs from the
        // subdomain, so the same text is not shown twice.
        if (!TextUtils.isEmpty(gridName) && !gridName.equals(subdomain))
        {
            viewHolder.subdomainView.setText(AccountSettings.getSubdomain(context));
        }

        Glide.with(context)
                .load(profileImageUrl)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.vsco_fairly_light_gray)
                .into(viewHolder.profileImageView);

        String storedUploadedPhotoUrl = AccountSettings.getLastUploadedPhotoUrl(context);
        Long storedUploadedPhotoCheckTimestamp = AccountSettings.getLastUploadedPhotoCheckTimestamp(context);
        // reuse the stored photo if it was checked within the last hour
        if (storedUploadedPhotoUrl != null && storedUploadedPhotoCheckTimestamp != -1 &&
                storedUploadedPhotoCheckTimestamp + 3600000L >= System.currentTimeMillis())
        {
            Glide.with(context)
                    .load(storedUploadedPhotoUrl)
                    .placeholder(R.color.vsco_fairly_light_gray)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.cardImageView);
        }
        else
        {
            ProfileCardSuccessCallback successAction = new ProfileCardSuccessCallback(this, viewHolder, context);
            // The error callback receives the stored URL, which may be null, together with the
            // holder.
            ProfileCardErrorCallback errorAction = new ProfileCardErrorCallback(this, storedUploadedPhotoUrl, context, viewHolder);

            // The request sends the stored auth token and the account's site id; on this path the
            // card image is not set here but left to the callbacks.
            sitesApi.getUserGridInformationWithSiteId(
                    VscoSecure.getAuthToken(context),
                    AccountSettings.getSiteId(context),
                    successAction,
                    errorAction,
                    context);
        }
    }
}
