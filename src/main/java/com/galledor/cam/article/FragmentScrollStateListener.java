/*
 * Toggles the article fragment's joystick from scroll state: it reappears when scrolling goes idle
 * and hides while the user drags downward, and only these two states reach the fragment through
 * this listener.
 */
package com.galledor.cam.article;

import com.galledor.cam.utility.SpeedOnScrollListener.OnScrollStateChangeListener;

final class FragmentScrollStateListener implements OnScrollStateChangeListener {

    final ArticleFragment fragment;

    FragmentScrollStateListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateIdle() {
        fragment.showJoystick();
    }

    @Override
    public final void onScrollStateDraggingDown() {
        fragment.hideJoystick();
    }
}
