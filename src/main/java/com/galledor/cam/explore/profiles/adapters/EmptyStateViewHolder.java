/*
 * Holds the empty-state row's instructions text view, looking it up once at construction so
 * binding code can set its text directly.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.R;

final class EmptyStateViewHolder extends RecyclerView.ViewHolder {
    public TextView instructionsText;

    public EmptyStateViewHolder(View itemView) {
        super(itemView);
        instructionsText = (TextView) itemView.findViewById(R.id.empty_state_instructions_text);
    }
}
