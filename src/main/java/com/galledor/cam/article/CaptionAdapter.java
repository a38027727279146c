package com.galledor.cam.article;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import java.util.ArrayList;

import com.galledor.cam.R;

/**
 * Pages of image captions under a journal image row: one page per image that has a caption.
 * The list is filled again on every bind, so pages are always rebuilt on notifyDataSetChanged.
 */
public class CaptionAdapter extends PagerAdapter {
    private final ArrayList<String> captions;

    public CaptionAdapter(ArrayList<String> captions) {
        this.captions = captions;
    }

    public void clear() {
        captions.clear();
    }

    public void add(String caption) {
        captions.add(caption);
    }

    @Override
    public int getCount() {
        return captions.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The nav build uses its own caption style.
        int layout = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? R.layout.article_caption_text_new : R.layout.article_caption_text;
        TextView captionView = (TextView) LayoutInflater.from(container.getContext())
                .inflate(layout, container, false);
        captionView.setText(captions.get(position));
        container.addView(captionView);
        return captionView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
