/*
 * One-shot global layout listener for GlideImageTarget: on the first layout it unregisters itself,
 * then posts the target's Runnable on its scroll view after 200 ms.
 */
package com.galledor.cam.grid;

import android.os.Build;
import android.view.ViewTreeObserver;

// Referenced classes of package com.galledor.cam.grid:
//            GlideImageTarget

final class LayoutListener
        implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

    final GlideImageTarget holder;

    LayoutListener(GlideImageTarget glideimagetarget)
    {
        holder = glideimagetarget;
    }

    @Override
    public final void onGlobalLayout()
    {
        // removeOnGlobalLayoutListener exists only from API 16, so older versions use the
        // deprecated removeGlobalOnLayoutListener.
        if (android.os.Build.VERSION.SDK_INT >= 16)
        {
            holder.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else
        {
            holder.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        holder.scrollView.postDelayed(holder.runnable, 200L);
    }
}
