/*
 * Image view that loads a file path with Glide and hides itself when a touch ends. display() makes
 * it INVISIBLE and starts the load; ImageLoadListener then shows or removes it depending on the
 * result.
 */
package com.galledor.cam.utility.quickview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class QuickImageView extends ImageView {
    static final String TAG = QuickImageView.class.getSimpleName();

    public QuickImageView(Context context) {
        super(context);
    }

    public QuickImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The preview hides itself as soon as the touch ends or is cancelled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.setVisibility(GONE);
                return false;
        }

        // Consuming every other action keeps this view receiving the rest of the gesture, so it
        // can see the release.
        return true;
    }

    public void display(String imagePath) {
        // INVISIBLE keeps the view's layout space but hides the previous image until the new load
        // succeeds.
        setVisibility(INVISIBLE);
        // Both caches are skipped, so each call reads the file again and shows its current
        // contents.
        Glide.with(getContext())
            .load(imagePath)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .listener(new ImageLoadListener(this, imagePath))
            .priority(Priority.IMMEDIATE)
            .into(this);
    }
}
