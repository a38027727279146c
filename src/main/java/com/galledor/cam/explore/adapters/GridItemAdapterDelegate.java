/*
 * Builds and binds the image cells of a feed list for a RecyclerView adapter that handles each
 * view type through a delegate. It claims items whose type is IMAGE. Each bind sizes and aligns
 * the image, loads a URL that matches the scaled width, and attaches tap, double-tap and user-name
 * listeners. Those listeners call back into the public presenter. A pinned overlay appears only
 * when the item carries overlay options. Recycled holders are reset each bind, so no state from a
 * previous item stays behind.
 */
package com.galledor.cam.explore.adapters;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.galledor.vsn.response.OptionsApiObject.OverlayApiObject;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.explore.ExploreImageItemModel;
import com.galledor.cam.explore.ExploreViewUtils;
import com.galledor.cam.explore.interfaces.IGridItemPresenter;
import com.galledor.cam.explore.views.PinnedOverlayView;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.studio.quickview.LongPressableTouchListener;
import com.galledor.cam.utility.CustomFontTextView;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.VscoImageView;

import java.util.List;

import com.galledor.cam.R;

public class GridItemAdapterDelegate implements RecyclerViewAdapterDelegate<List<FeedModel>> {
    /**
     * Also passed to DoubleTapToCollectListener as its tag when a grid image is double-tapped.
     */
    public static final String TAG = GridItemAdapterDelegate.class.getSimpleName();
    private boolean showUserName;
    /**
     * Given by the caller, so one adapter can tell this delegate apart from its other delegates.
     */
    private int viewType;

    public LayoutInflater layoutInflater;
    /**
     * Public because GridItemGestureListener and GridItemUserNameClickListener read it when an
     * event fires.
     */
    public IGridItemPresenter presenter;

    public GridItemAdapterDelegate(LayoutInflater layoutInflater, IGridItemPresenter gridItemPresenter,
                            int viewType, boolean showUserName) {
        this.layoutInflater = layoutInflater;
        this.presenter = gridItemPresenter;
        this.viewType = viewType;
        this.showUserName = showUserName;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public boolean isForViewType(@NonNull List<FeedModel> items, int position) {
        FeedModel item = items.get(position);
        return item.getItemType().equals(FeedModel.VscoItemModelType.IMAGE);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.grid_item_adapter_delegate_layout, parent, false);
        GridItemViewHolder holder = new GridItemViewHolder(view);
        // The font change runs only when the NAVIGATION flag is on at creation time, so holders
        // created while it was off keep their layout font.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            Context context = layoutInflater.getContext();
            String fontPath = context.getResources().getString(R.string.vsco_gothic_book);
            holder.userName.setFont(fontPath, context);
            // TextView.setLetterSpacing exists only from API 21 on, so older devices keep the
            // default spacing.
            if (Build.VERSION.SDK_INT >= 21) {
                holder.userName.setLetterSpacing(0.0f);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull List<FeedModel> items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Uses the inflater's context for every lookup in the bind, so sizes and resources come
        // from the screen that hosts the list.
        Context viewContext = layoutInflater.getContext();
        GridItemViewHolder holder = (GridItemViewHolder) viewHolder;
        FeedModel model = items.get(position);

        int[] viewDimensions = ExploreViewUtils.getExploreImageDimensions(model, viewContext);
        // The helpers return arrays: index 0 is the width and index 1 is the height. Alignment is
        // set on the image container in two steps: one rule is added and the opposite rule is
        // cleared with anchor 0. Without clearing it, a recycled holder could keep both left and
        // right alignment from an earlier item.
        boolean isViewLeftAligned = ExploreViewUtils.isViewLeftAlligned(model.getResponsiveUrl());

        ((RelativeLayout.LayoutParams) holder.imageAndOverlayLayout.getLayoutParams()).addRule(isViewLeftAligned ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) holder.imageAndOverlayLayout.getLayoutParams()).addRule(!isViewLeftAligned ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT, 0);

        // Scales the item's own width and height against the view width from the step above. The
        // scaled width is used both for the requested URL and for display, so the image is fetched
        // at the size it is shown.
        int[] imageDimensions = GlideUtil.getScaledDimensions(
                model.getWidth(), model.getHeight(), viewDimensions[0]);

        String imageUrl = NetworkUtils.getImgixImageUrl(model.getResponsiveUrl(), imageDimensions[0], false);
        holder.gridImageView.displayImage(imageDimensions[0], imageDimensions[1], imageUrl);
        // Listeners are replaced on every bind, so a recycled holder never reports taps for the
        // item it showed before.
        setUpImageViewGestureDetector(holder, imageUrl, model, position);

        holder.userName
                .setText(model.getSubdomain());
        // The model is captured per bind, so clicking the name reports the item shown now.
        holder.userName.setOnClickListener(
                new GridItemUserNameClickListener(this, model));

        // Only hides the name, and only when it is visible. Nothing here makes it visible again
        // when showUserName is true.
        if (!showUserName && holder.userName.getVisibility() == View.VISIBLE) {
            holder.userName.setVisibility(View.GONE);
        }

        // Every check in the chain must pass: plain FeedModel items and pinned items without
        // options or an overlay all take the GONE branch.
        boolean showOverlay = model instanceof ExploreImageItemModel
                && ((ExploreImageItemModel) model).isPinned()
                && ((ExploreImageItemModel) model).getOptions() != null
                && ((ExploreImageItemModel) model).getOptions().getOverlay() != null;
        if (showOverlay) {
            OverlayApiObject overlayApiObject =
                    ((ExploreImageItemModel) model).getOptions().getOverlay();
            holder.overlay.setVisibility(View.VISIBLE);
            holder.overlay.setUpOverlay(overlayApiObject.getAsset(),
                    overlayApiObject.getFile(),
                    overlayApiObject.getFrames(),
                    overlayApiObject.getSpeed());
            ExploreViewUtils.positionOverlay(overlayApiObject.getType(),
                    holder.overlay,
                    holder.gridImageView);
        } else {
            // Hiding the overlay is needed because holders are reused, and a previous pinned item
            // could have left it visible.
            holder.overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Protected so a subclass can attach other gesture handling. The LongPressableTouchListener
     * wraps the grid gesture listener for this holder, model and position, and it is also given
     * the image URL.
     */
    protected void setUpImageViewGestureDetector(final GridItemViewHolder holder, String imageUrl, final FeedModel model, final int position) {

        holder.gridImageView.setOnTouchListener(
                new LongPressableTouchListener(
                        layoutInflater.getContext(),
                        new GridItemGestureListener(this, holder, model, position), null, imageUrl));
    }

    /**
     * Caches the cell's views by id once at creation. The casts assume the layout has these types
     * at these ids.
     */
    public static class GridItemViewHolder extends RecyclerView.ViewHolder {
        public CustomFontTextView userName;
        public VscoImageView gridImageView;
        public PinnedOverlayView overlay;
        public RelativeLayout imageAndOverlayLayout;
        public View border;

        public GridItemViewHolder(View itemView) {
            super(itemView);
            userName = (CustomFontTextView) itemView.findViewById(R.id.grid_item_username_textview);
            gridImageView = (VscoImageView) itemView.findViewById(R.id.grid_image_item);
            overlay = (PinnedOverlayView) itemView.findViewById(R.id.pin_overlay);
            imageAndOverlayLayout = (RelativeLayout) itemView.findViewById(R.id.image_overlay_layout);
            border = itemView.findViewById(R.id.border);
        }
    }
}
