/*
 * Builds an empty state for the saved images list that fills the screen height left below the rows
 * already on screen. It reuses the error state layout, restyled white on black, with the
 * empty-state message and an explore button. All setup happens when the holder is created, so
 * binding does nothing.
 */
package com.galledor.cam.studio.adapters;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class SavedPhotosEmptyStateAdapterDelegate implements HeaderAdapterDelegate {

    private final LayoutInflater inflater;
    private final int viewType;

    public SavedPhotosEmptyStateAdapterDelegate(LayoutInflater inflater, int viewType) {
        this.inflater = inflater;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ErrorViewHolder errorViewHolder = new ErrorViewHolder(inflater.inflate(
                R.layout.error_state_layout, parent, false));

        // The parent is cast to RecyclerView, and its layout manager's attached children are
        // measured to find how much height is already taken.
        RecyclerView recyclerView = (RecyclerView)parent;

        int sumViewHeight = 0;
        for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
            View view = recyclerView.getLayoutManager().getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    view.getLayoutParams();
            // Each child adds its height plus its top and bottom margins; RecyclerView child
            // layout params extend MarginLayoutParams, so the cast holds for them.
            sumViewHeight += view.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
        }

        ViewGroup.LayoutParams layoutParams = errorViewHolder.itemView.getLayoutParams();
        // For example, a 1920 px screen with one 400 px header already on screen gives this view
        // 1520 px.
        layoutParams.height = Utility.getScreenHeight(errorViewHolder.itemView.getContext()) -
                sumViewHeight;
        errorViewHolder.itemView.setLayoutParams(layoutParams);

        errorViewHolder.sadFaceImageView.setImageResource(R.drawable.sad_face_white);
        errorViewHolder.sadFaceImageView.setAlpha(.3f);
        errorViewHolder.tryAgainButton.setTextColor(Color.WHITE);
        errorViewHolder.itemView.setBackgroundColor(Color.BLACK);
        errorViewHolder.errorMessageView.setText(R.string.bin_empty_state_text);
        errorViewHolder.tryAgainButton.setText(R.string.joystick_tutorial_section_explore_title);
        errorViewHolder.tryAgainButton.setOnClickListener(new EmptyStateClickListener(this));
        return errorViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
    }
}
