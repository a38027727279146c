/*
 * Error callback for a page-of-medias request: before the error is handled, it calls kill on the
 * pager adapter passed in at construction.
 */
package com.galledor.cam.grid.user.vsco;

import co.galledor.vsn.SimpleVsnError;

final class MediasLoadError extends SimpleVsnError
    {
        final VscoUserProfileDetailPagerAdapter adapter;

        MediasLoadError(VscoUserProfileDetailPagerAdapter adapter)
        {
            super();
            this.adapter = adapter;
        }

        @Override
        public void prepareToHandleError()
        {
            adapter.kill();
        }
    }
