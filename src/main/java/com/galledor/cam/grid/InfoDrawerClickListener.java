/*
 * Click handler that opens the drawer held by the detail image info controller; the clicked view
 * is not used.
 */
package com.galledor.cam.grid;

import android.view.View;

// Referenced classes of package com.galledor.cam.grid:
//            DetailImageInfoController

final class InfoDrawerClickListener
        implements android.view.View.OnClickListener
{

    final DetailImageInfoController controller;

    InfoDrawerClickListener(DetailImageInfoController detailimageinfocontroller)
    {
        controller = detailimageinfocontroller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.drawer.open();
    }
}
