/*
 * Supplies one error-state header row to a RecyclerView through the HeaderAdapterDelegate
 * contract. onCreateViewHolder inflates the error layout and gives its try-again text a shared
 * ErrorStateClickListener, which calls the presenter. It also stretches the row to fill the screen
 * height that the children already laid out leave free. onBindViewHolder only swaps in the white
 * sad-face image when the constructor flag asked for it.
 */
package com.galledor.cam.navigation.errortate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * Error state adapter header with a try-again button
 */
public class ErrorStateItemAdapter implements HeaderAdapterDelegate {

    /**
     * Package-visible so that ErrorStateClickListener can report try-again clicks through it.
     */
    final IErrorStatePresenter presenter;
    private final LayoutInflater layoutInflater;
    private final int viewType;
    /**
     * This one listener is shared by every holder the adapter creates. It reads presenter only at
     * click time, after the constructor has set it.
     */
    private final View.OnClickListener clickListener = new ErrorStateClickListener(this);
    private boolean showSadFace;


    public ErrorStateItemAdapter(IErrorStatePresenter presenter,
                                 boolean showSadFace,
                                 LayoutInflater layoutInflater,
                                 int viewType) {
        this.layoutInflater = layoutInflater;
        this.viewType = viewType;
        this.presenter = presenter;
        this.showSadFace = showSadFace;
    }

    @Override
    public int getItemViewType() {
        return this.viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        ErrorStateViewHolder errorStateViewHolder = new ErrorStateViewHolder(
                layoutInflater.inflate(R.layout.error_state_layout, viewGroup, false));

        errorStateViewHolder.tryAgainTextView.setOnClickListener(clickListener);

        // Set the layout to max screenheight - the currently added items heights
        RecyclerView recyclerView = (RecyclerView) viewGroup;
        int contentHeight = 0;
        // Sums each current child's height plus its top and bottom margins. The cast requires
        // every child to use MarginLayoutParams.
        for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
            View v = recyclerView.getLayoutManager().getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            contentHeight += v.getHeight() + params.topMargin;
            contentHeight += params.bottomMargin;
        }

        // For example, a 1920 px screen with two 500 px children and 10 px margins gives 1920 -
        // 1040 = 880 px. A negative result keeps the layout's own height.
        int desiredHeight = Utility.getScreenHeight(errorStateViewHolder.itemView.getContext()) - contentHeight;
        ViewGroup.LayoutParams layoutParam = errorStateViewHolder.itemView.getLayoutParams();
        if (desiredHeight >= 0) {
            layoutParam.height = desiredHeight;
        }
        errorStateViewHolder.itemView.setLayoutParams(layoutParam);

        return errorStateViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        ErrorStateViewHolder errorStateViewHolder = (ErrorStateViewHolder) viewHolder;
        // When showSadFace is false, the image declared by the layout is left as it is.
        if (showSadFace) {
            errorStateViewHolder.sadFaceImageView.setImageResource(R.drawable.sad_face_white);
        }
    }
}
