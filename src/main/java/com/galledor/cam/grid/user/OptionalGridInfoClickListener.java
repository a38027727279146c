/*
 * Forwards each tap on the optional grid info view to the header's toggleOptionalGridInfo; the
 * clicked view itself is not used.
 */
package com.galledor.cam.grid.user;

import android.view.View;

final class OptionalGridInfoClickListener implements View.OnClickListener  {

    final UserGridHeaderItem header;

    OptionalGridInfoClickListener(UserGridHeaderItem header) {
        this.header = header;
    }

    @Override
    public final void onClick(View v) {
        header.toggleOptionalGridInfo();
    }
}
