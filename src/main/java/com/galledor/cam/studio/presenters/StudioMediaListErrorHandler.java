/*
 * When a studio media-list fetch fails, only the shared pulling flag is cleared, as
 * StudioMediaListSuccessCallback does on success. The studio list and adapter are left untouched.
 */
package com.galledor.cam.studio.presenters;

import co.galledor.vsn.SimpleVsnError;

import com.galledor.cam.studio.models.SavedImagesSharedData;

/** An anonymous implementation of {@link SimpleVsnError}. */
final class StudioMediaListErrorHandler extends SimpleVsnError
{
    final StudioRecyclerViewPresenter presenter;

    StudioMediaListErrorHandler(StudioRecyclerViewPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void prepareToHandleError() {
        SavedImagesSharedData.getInstance().setIsPulling(false);
    }
}
