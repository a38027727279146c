/*
 * Touch listener that returns true for every event, so each touch on its view is marked handled
 * and is not passed on.
 */
package com.galledor.cam.grid;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener
        implements android.view.View.OnTouchListener
{

    final DetailImageInfoController controller;

    ConsumeTouchListener(DetailImageInfoController detailimageinfocontroller)
    {
        controller = detailimageinfocontroller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
}
