package com.galledor.cam.custom_views.recyclerviewwithheader;

/**
 * Allow this fragment to be registered as a detail view, so the containing
 * activity can call the header show/hide events.
 */
public interface IFragmentWithDetailView {
    /**
     * The containing activity calls these to slide the header out and back in.
     */
    void hideHeader();

    void showHeader();
}
