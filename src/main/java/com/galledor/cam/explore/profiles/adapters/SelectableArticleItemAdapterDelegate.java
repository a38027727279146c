/*
 * Lets the user select their own journal entries by tapping the cover image, with a border marking
 * selected rows. Selection state lives on each feed model, which must implement
 * ISelectableImageModel. Binding redraws the border from that state, and a confirmed single tap
 * flips the state before handing the tap to the parent.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.galledor.cam.explore.ExploreViewUtils;
import com.galledor.cam.explore.adapters.ArticleItemAdapterDelegate;
import com.galledor.cam.explore.interfaces.IArticleItemPresenter;
import com.galledor.cam.explore.profiles.models.ISelectableImageModel;
import com.galledor.cam.studio.quickview.IPhotoLongPressListener;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

public class SelectableArticleItemAdapterDelegate extends ArticleItemAdapterDelegate
{
    public SelectableArticleItemAdapterDelegate(LayoutInflater inflater,
                                                IArticleItemPresenter articleItemPresenter,
                                                IPhotoLongPressListener iPhotoLongPressListener,
                                                int viewType, boolean addTopMargin,
                                                boolean showArticleOption)
    {
        super(inflater, articleItemPresenter, viewType, addTopMargin, showArticleOption);
    }

    @Override
    public void onBindViewHolder(@NonNull List<FeedModel> items, int position, @NonNull RecyclerView.ViewHolder holder)
    {
        super.onBindViewHolder(items, position, holder);
        Context context = layoutInflater.getContext();
        // The border takes the dimensions computed for the cover image, index 0 as width and index
        // 1 as height, so it frames the image exactly.
        int[] imageDimens = ExploreViewUtils.getExploreImageDimensions(items.get(position), context);
        // Every item bound here must implement ISelectableImageModel, or this cast throws
        // ClassCastException.
        boolean isSelected = ((ISelectableImageModel) items.get(position)).isSelected();

        ArticleItemViewHolder vh = (ArticleItemViewHolder) holder;
        vh.border.getLayoutParams().width = imageDimens[0];
        vh.border.getLayoutParams().height = imageDimens[1];

        // Setting visibility from the model on every bind keeps a recycled holder from showing
        // another row's border; INVISIBLE keeps the border's layout space.
        if (isSelected) {
            vh.border.setVisibility(View.VISIBLE);
        } else {
            vh.border.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onArticleCoverImageSingleTapConfirmed(ArticleItemViewHolder vh,
                                                         FeedModel model)
    {
        ISelectableImageModel iSelectableImageModel = (ISelectableImageModel) model;
        // toggle the selection / border for a single item
        iSelectableImageModel.setSelected(!iSelectableImageModel.isSelected());
        // Updating the border directly shows the toggle at once, without waiting for a rebind.
        vh.border.setVisibility(iSelectableImageModel.isSelected() ? View.VISIBLE : View.INVISIBLE);

        // notify about the change
        super.onArticleCoverImageSingleTapConfirmed(vh, model);
    }
}
