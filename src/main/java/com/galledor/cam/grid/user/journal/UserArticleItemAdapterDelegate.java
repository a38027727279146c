/*
 * Builds and binds the journal article rows. Each view holder is inflated from the article layout.
 * Binding fills in the date, the title, an optional subtitle and a cover image sized for the
 * screen, then attaches a click listener that reports the article to the presenter. isForViewType
 * accepts every position, so this delegate renders all body rows.
 */
package com.galledor.cam.grid.user.journal;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galledor.vsn.response.ContentArticleApiObject;

import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import com.galledor.cam.R;

public class UserArticleItemAdapterDelegate implements RecyclerViewAdapterDelegate<List<ContentArticleApiObject>> {

    // UserJournalRecyclerViewPresenter
    IUserArticleItemPresenter presenter;
    /**
     * Also supplies the Context used for image sizing.
     */
    private LayoutInflater inflater;

    public UserArticleItemAdapterDelegate(LayoutInflater inflater, IUserArticleItemPresenter mPresenter) {
        this.inflater = inflater;
        presenter = mPresenter;
    }

    @Override
    public boolean isForViewType(@NonNull List<ContentArticleApiObject> items, int position) {
        // Every position is claimed, since articles are the only body item type in this list.
        return true;
    }

    @Override
    public int getItemViewType() {
        return UserArticleItemAdapter.ARTICLE_ITEM_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull List<ContentArticleApiObject> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        ArticleItemViewHolder viewHolder = (ArticleItemViewHolder) holder;
        ContentArticleApiObject article = items.get(position);
        long publishedDate = article.getPublishedDate();
        String publishedDateTz = article.getPublishedDateTz();
        // Show the publish date in the article's own time zone
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");
        // An unrecognised zone id makes getTimeZone fall back to GMT. The pattern yields an
        // unpadded day, a short month name and a four-digit year.
        dateFormat.setTimeZone(TimeZone.getTimeZone(publishedDateTz));
        viewHolder.dateText.setText(dateFormat.format(new Date(publishedDate)));
        viewHolder.titleText.setText(article.getTitle());
        // A null or empty subtitle hides the view entirely, so the row collapses rather than
        // leaving a blank line. The VISIBLE branch is needed because a recycled holder may have
        // been hidden by an earlier bind.
        if (article.getSubtitle() != null && !article.getSubtitle().isEmpty()) {
            viewHolder.subtitleText.setText(article.getSubtitle());
            viewHolder.subtitleText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subtitleText.setVisibility(View.GONE);
        }

        // The article's image dimensions are scaled for the screen; index 0 is the width and index
        // 1 the height, and both are used to size the cover.
        int[] scaledDimensions = GlideUtil.getScaledDimensionsOneUp(article.getWidth(), article.getHeight(), inflater.getContext());
        int screenWidth = scaledDimensions[0];
        String responsiveUrl = article.getResponsiveUrl();
        // The image URL asks for a rendition at the scaled width, so the download matches the
        // displayed size.
        String imgixImageUrl = NetworkUtils.getImgixImageUrl(responsiveUrl, screenWidth, false);
        viewHolder.coverImage.displayImage(screenWidth, scaledDimensions[1], imgixImageUrl);
        // A new listener is set on every bind, so a recycled row reports the article it now shows,
        // not the one it was first bound to.
        viewHolder.itemView.setOnClickListener(new ArticleItemClickListener(this, article));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new ArticleItemViewHolder(inflater.inflate(R.layout.user_article_item_adapter_layout, viewGroup, false));
    }
}
