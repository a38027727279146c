package com.galledor.cam.grid;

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
        // 0 is View.VISIBLE; the bar is shown before it slides in.
        controller.imageInfoBottomBar.setVisibility(0);
        controller.slideInBottomBar();
    }
}
