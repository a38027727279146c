package com.galledor.cam.grid.home.personalgrid;

import co.galledor.vsn.SimpleVsnError;

/**
 * Basic VsnError handler for the grid.  All we do is change the model's error state.
 */
final class PersonalGridErrorHandler extends SimpleVsnError{
    final PersonalGridController controller;

    PersonalGridErrorHandler(PersonalGridController controller)
    {
        this.controller = controller;
    }

    @Override
    protected final void prepareToHandleError()
    {
        // The view reads isInErrorState on ERROR_STATE_CHANGED to show or hide its overlay.
        controller.model.setInErrorState(true);
    }
}
