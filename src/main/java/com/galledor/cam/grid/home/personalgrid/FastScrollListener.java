/*
 * Forwards fast-scroll events in either direction to the matching controller method, passing the
 * grid view's context so the controller can act on a fast upward or downward scroll.
 */
package com.galledor.cam.grid.home.personalgrid;

import com.galledor.cam.grid.SpeedOnScrollListener.OnFastScrollListener;

final class FastScrollListener implements OnFastScrollListener {
    final PersonalGridView view;
    final PersonalGridController controller;

    FastScrollListener(PersonalGridView view, PersonalGridController controller)
    {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onFastScrollUp()
    {
        controller.fastScrollUp(view.getContext());
    }

    @Override
    public final void onFastScrollDown()
    {
        controller.fastScrollDown(view.getContext());
    }
}
