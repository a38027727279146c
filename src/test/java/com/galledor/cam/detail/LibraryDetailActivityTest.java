package com.galledor.cam.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.fullscreen.Host;
import com.galledor.cam.gallery.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/** The library photo viewer, opened by a double tap in the library (gallery.ImageDoubleClickListener). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LibraryDetailActivityTest {
    private ActivityController<LibraryDetailActivity> controller;

    @Before
    public void up() throws Exception {
        Host.up();
    }

    @After
    public void down() {
        stubserver.ApiServer.stop();
        controller.pause().stop().destroy();
    }

    private LibraryDetailActivity open(String imageId) throws Exception {
        controller = Robolectric.buildActivity(LibraryDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LibraryDetailActivity.class).putExtra("com.galledor.cam.IMAGE_ID", imageId)).setup();
        Host.settle(10);
        return controller.get();
    }

    /** The pager holds the library from the tapped photo; a tap toggles the menus; info opens its InfoActivity; back returns to the grid. */
    @Test
    public void pagesLibraryFromTappedPhoto() throws Exception {
        Host.photo(RuntimeEnvironment.getApplication(), 0xff202020);
        String second = Host.photo(RuntimeEnvironment.getApplication(), 0xffe0e0e0);
        LibraryDetailActivity detail = open(second);
        assertEquals(2, detail.getViewPager().getAdapter().getCount());
        assertEquals(second, detail.presenter.getCurrentImageId(detail.getViewPager().getCurrentItem()));
        assertTrue(detail.selectionMenu.isVisible());
        detail.onTap();
        assertFalse(detail.selectionMenu.isVisible());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_top_icon_container).getVisibility());
        detail.onTap();
        assertTrue(detail.selectionMenu.isVisible());

        Finger.click(detail.findViewById(R.id.detail_image_info_button));
        Intent info = shadowOf(detail).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertNotNull(info.getExtras().get("IMAGE_MODEL_BUNDLE_KEY"));
        assertTrue(info.getBooleanExtra("image_is_from_library_key", false));

        detail.onBackPressed();
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("com.galledor.cam.CLEAR_LIBRARY_SELECTION", false));
        assertEquals(second, back.getStringExtra("com.galledor.cam.IMAGE_ID"));
    }
}
