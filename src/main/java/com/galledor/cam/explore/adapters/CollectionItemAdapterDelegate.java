/*
 * Adapter delegate for COLLECTION items in the explore list. It inflates a collection card,
 * restyling fonts once per holder under the NAVIGATION flag. On each bind it sets the owner label,
 * loads a cover image sized through ExploreViewUtils and GlideUtil, and shows or hides a pinned
 * overlay. The text and image listeners are rebuilt per bind with this delegate and the current
 * item.
 */
package com.galledor.cam.explore.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galledor.vsn.response.OptionsApiObject;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.explore.ExploreCollectionItemModel;
import com.galledor.cam.explore.ExploreViewUtils;
import com.galledor.cam.explore.interfaces.ICollectionItemPresenter;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.studio.quickview.LongPressableTouchListener;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;

import java.util.List;

import com.galledor.cam.R;

public class CollectionItemAdapterDelegate implements RecyclerViewAdapterDelegate<List<FeedModel>> {

    private LayoutInflater layoutInflater;
    ICollectionItemPresenter presenter;
    private int viewType;

    public CollectionItemAdapterDelegate(LayoutInflater li, ICollectionItemPresenter presenter, int viewType) {
        layoutInflater = li;
        this.presenter = presenter;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public boolean isForViewType(@NonNull List<FeedModel> items, int position) {
        // Compares with equals, so the item's type must be non-null; position must lie within
        // items.
        return items.get(position).getItemType().equals(FeedModel.VscoItemModelType.COLLECTION);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        CollectionItemViewHolder viewHolder = new CollectionItemViewHolder(layoutInflater.inflate(R.layout.collection_item_adapter_layout, parent, false));

        // Fonts and spacing are set once per created holder, not per bind; letter spacing is only
        // set on API 21 and up.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            Context context = layoutInflater.getContext();
            String vscoGothicMedium = context.getResources().getString(R.string.vsco_gothic_medium);
            String vscoGothicBook = context.getResources().getString(R.string.vsco_gothic_book);

            viewHolder.updatedCollectionText.setFont(vscoGothicMedium, context);
            viewHolder.userName.setFont(vscoGothicBook, context);

            if (android.os.Build.VERSION.SDK_INT >= 21) {
                viewHolder.userName.setLetterSpacing(0.0f);
                viewHolder.updatedCollectionText.setLetterSpacing(0.0f);
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull List<FeedModel> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder) {
        CollectionItemViewHolder collectionHolder = (CollectionItemViewHolder) holder;
        FeedModel content = items.get(position);

        // Only the width is used: it is GlideUtil's scaling target, whose returned pair sizes the
        // image view and the width requested in the cover URL.
        final int[] widthHeightContainer = ExploreViewUtils.getExploreImageDimensions(content, layoutInflater.getContext());

        // An item whose site id equals this fixed id shows a fixed label, and any other item shows
        // its subdomain; a null site id compares false and falls to the subdomain.
        String name = "113950".equals(content.getSiteId()) ? "VSCO" : content.getSubdomain();
        collectionHolder.userName.setText(name);
        // Rebuilt every bind so the listener refers to the item now shown in this recycled holder.
        collectionHolder.textContainer.setOnClickListener(new CollectionTextClickListener(this, content));

        final int width = widthHeightContainer[0];
        final int[] scaledDimensions = GlideUtil.getScaledDimensions(content.getWidth(),
                content.getHeight(),
                width);
        String coverUrl = NetworkUtils.getImgixImageUrl(content.getResponsiveUrl(), scaledDimensions[0], false);
        collectionHolder.imageView.displayImage(scaledDimensions[0], scaledDimensions[1], coverUrl);

        collectionHolder.imageView.setOnTouchListener(new LongPressableTouchListener(
                layoutInflater.getContext(),
                new CollectionImageTapListener(this, content),
                null,
                coverUrl));

        // Overlay only for a pinned ExploreCollectionItemModel with non-null options and overlay;
        // other items, and holders that showed one earlier, have it hidden in the else branch.
        boolean overlay = false;
        if (content instanceof ExploreCollectionItemModel) {
            ExploreCollectionItemModel model = ((ExploreCollectionItemModel) content);
            overlay = model.isPinned() && model.getOptions() != null && model.getOptions().getOverlay() != null;
        }

        if (overlay) {
            OptionsApiObject.OverlayApiObject overlayApiObject = ((ExploreCollectionItemModel) content).getOptions().getOverlay();
            collectionHolder.overlay.setVisibility(View.VISIBLE);
            collectionHolder.overlay.setUpOverlay(overlayApiObject.getAsset(),
                    overlayApiObject.getFile(),
                    overlayApiObject.getFrames(),
                    overlayApiObject.getSpeed());
            // The overlay type string serves as the position, aligned against the cover image
            // view's id.
            ExploreViewUtils.positionOverlay(overlayApiObject.getType(), collectionHolder.overlay, collectionHolder.imageView);
        } else {
            collectionHolder.overlay.setVisibility(View.GONE);
        }
    }
}
