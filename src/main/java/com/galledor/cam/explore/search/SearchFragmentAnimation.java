/*
 * An Animation subclass that only keeps a reference to its search fragment and overrides nothing.
 */
package com.galledor.cam.explore.search;

import android.view.animation.Animation;

final class SearchFragmentAnimation extends Animation {
    final SearchFragment fragment;

    SearchFragmentAnimation(SearchFragment searchFragment) {this.fragment = searchFragment;}
}
