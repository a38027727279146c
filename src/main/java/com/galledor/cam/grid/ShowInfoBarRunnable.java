package com.galledor.cam.grid;

import android.view.View;

// Referenced classes of package com.galledor.cam.grid:
//            DetailImageInfoController

final class ShowInfoBarRunnable
        implements Runnable
{

    final DetailImageInfoController controller;

    ShowInfoBarRunnable(DetailImageInfoController detailimageinfocontroller)
    {
        controller = detailimageinfocontroller;
    }

    @Override
    public final void run()
    {
        // The bar is shown before it slides in.
        controller.imageInfoBottomBar.setVisibility(View.VISIBLE);
        controller.slideInBottomBar();
    }
}
