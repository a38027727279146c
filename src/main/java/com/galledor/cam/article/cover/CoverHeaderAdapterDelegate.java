/*
 * Builds the full-screen cover row at the top of an article, filling it entirely in
 * onCreateViewHolder from the constructor's article, so binding does nothing. The row is as tall
 * as the screen and shows the title and an optional subtitle. When the article has a responsive
 * URL, the cover image gets the screen width less two gutters, is capped at 60% of screen height
 * and is loaded at that width through Glide. Tapping the enlarged down-arrow area asks the
 * presenter to jump to the article body.
 */
package com.galledor.cam.article.cover;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.galledor.vsn.response.ContentArticleApiObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.article.ArticlePresenter;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.CustomFontTextView;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.ViewUtils;

import com.galledor.cam.R;

public class CoverHeaderAdapterDelegate implements HeaderAdapterDelegate
{
    private static final String logTag = CoverHeaderAdapterDelegate.class.getSimpleName();

    /**
     * Package-private so JumpToArticleClickListener can reach the presenter.
     */
    final ArticlePresenter presenter;
    private final ContentArticleApiObject article;
    private final int gutterWidth;
    private final LayoutInflater inflater;

    @SuppressWarnings("WeakerAccess")
    public CoverHeaderAdapterDelegate(LayoutInflater inflater,
                                      ContentArticleApiObject article, ArticlePresenter presenter)
    {
        this.inflater = inflater;
        this.article = article;
        this.presenter = presenter;
        final Resources resources = this.inflater.getContext().getResources();
        // Gutter width in pixels, read once; the image leaves one gutter on each side.
        gutterWidth = (int) resources.getDimension(R.dimen.journal_cover_gutter_width);
    }

    @Override
    public int getItemViewType()
    {
        return 1;
    }

    /**
     * Nothing changes between binds because the row shows one fixed article set up at creation.
     */
    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder)
    {
        // intentionally left blank
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        final View view = inflater.inflate(R.layout.article_cover_view, parent, false);
        final int screenHeightPixels = Utility.getScreenHeight(view.getContext());
        final RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) view.getLayoutParams();
        // The row takes the whole screen height, so the cover alone fills the first screen.
        params.height = screenHeightPixels;
        view.setLayoutParams(params);

        // Set the text
        final CustomFontTextView title = (CustomFontTextView) view.findViewById(R.id.title);
        title.setText(article.getTitle());
        final CustomFontTextView subtitle = (CustomFontTextView) view.findViewById(R.id.subtitle);
        // Only a null subtitle is hidden; an empty one keeps its view.
        if (article.getSubtitle() != null) {
            subtitle.setText(article.getSubtitle());
        } else {
            subtitle.setVisibility(View.GONE);
        }

        // Set the dimensions

        final ImageView coverImage = (ImageView) view.findViewById(R.id.cover_image);
        if (article.getResponsiveUrl() != null) {
            final int screenWidth = Utility.getScreenWidth(view.getContext());
            final int maxHeight = (int) (Utility.getScreenHeight(view.getContext()) * 0.6f);
            int width, height;
            height = article.getHeight();
            width = article.getWidth();
            // Example with a 1080x1920 screen and 40px gutter: scaledWidth is 1000 and maxHeight
            // is 1152. A 2000x1000 image becomes 1000x500. A 1000x4000 image keeps 1000x4000 after
            // the first step, then becomes 288x1152.
            int scaledWidth = screenWidth - (2 * gutterWidth);
            // Scales up or down to the target width, keeping the aspect ratio.
            if (width != scaledWidth) {
                height = (int) (((float) scaledWidth / width) * height);
                width = scaledWidth;
            }
            // Height cap keeps the ratio too, so a tall image can end narrower than scaledWidth.
            if (height > maxHeight) {
                width = (int) (width * ((float) maxHeight / height));
                height = maxHeight;
            }

            final LinearLayout.LayoutParams imageLayoutParams =
                    (LinearLayout.LayoutParams) coverImage.getLayoutParams();
            imageLayoutParams.height = height;
            imageLayoutParams.width = width;

            coverImage.setLayoutParams(imageLayoutParams);

            //Load the image using Glide
            final String resizedUrl =
                    NetworkUtils.getImgixImageUrl(article.getResponsiveUrl(), width, false);

            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
            Glide.with(view.getContext()).load(resizedUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(coverImage);
        }

        // The whole down arrow is clickable and not just its intrinsic dimensions.
        final ImageView downArrowTouch = (ImageView) view.findViewById(R.id.down_arrow);
        downArrowTouch.setOnClickListener(new JumpToArticleClickListener(this));
        // Grows the arrow's touch area by 50dp, converted to pixels for this context.
        ViewUtils.expandTouchArea(view, downArrowTouch,
                (int) ViewUtils.dpToPx(50, view.getContext()));

        return new CoverViewHolder(view);
    }
}
