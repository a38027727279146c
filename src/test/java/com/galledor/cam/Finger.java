package com.galledor.cam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;

/** What a finger needs before it taps a view: the view is shown, on screen, with a size. */
public final class Finger {
    private Finger() {
    }

    public static View reach(View view) {
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is outside the window", view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    /** A control a finger can tap: reachable, 48 dp or more each way. */
    public static View tappable(View control) {
        reach(control);
        assertTrue(control.getWidth() + "x" + control.getHeight() + " px",
                Math.min(control.getWidth(), control.getHeight()) >= 48 * control.getResources().getDisplayMetrics().density);
        return control;
    }

    /** A click as a finger gives it: only on a view it can reach, and that takes a touch at its middle. */
    public static boolean click(View view) {
        takes(reach(view), view.getWidth() / 2f, view.getHeight() / 2f);
        return view.performClick();
    }

    /** Fails unless the window hands a touch at (x, y) in the view to the view itself: the innermost view under the
     * point that takes touches (a clickable one, or the view tapped), children walked from the top as a touch is. */
    public static void takes(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View taker = taker(view.getRootView(), at[0] + x, at[1] + y, view);
        if (taker != view) {
            throw new AssertionError(name(view) + " is taken by " + (taker == null ? "nothing" : name(taker)));
        }
    }

    private static View taker(View v, float x, float y, View tapped) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if ((v.getVisibility() != View.VISIBLE && v.getAnimation() == null)
                || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                children.add(0, ((ViewGroup) v).getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
            for (View child : children) {
                View taker = taker(child, x, y, tapped);
                if (taker != null) {
                    return taker;
                }
            }
        }
        return v == tapped || v.isClickable() || v.isLongClickable() || v.isContextClickable() ? v : null;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID || view.getId() >>> 24 != 0x7f ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /** Frames as a phone's display draws the window, 20 ms apart: layout, animations and what moves in draw passes
     * (a drawer's slide, a pager's scroll; Robolectric draws no frames of its own). */
    public static void frames(View view, int count) {
        View root = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Hands an intent that the app started to the running activity as the host does for the launch
     * mode that its manifest entry declares (read from the package manager): singleTask, or
     * singleTop with CLEAR_TOP, delivers it to onNewIntent; any other mode makes a new activity.
     */
    public static void handOn(ActivityController<?> running, Intent started) throws Exception {
        ActivityInfo info = running.get().getPackageManager().getActivityInfo(started.getComponent(), 0);
        assertTrue("launch mode " + info.launchMode + " makes a new " + info.name, info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && (started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        running.newIntent(started);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a window (its decor view) to target/screens/NAME.png, to look at. */
    public static File draw(View decor, String name) throws IOException {
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
