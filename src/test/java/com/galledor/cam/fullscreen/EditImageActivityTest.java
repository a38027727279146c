package com.galledor.cam.fullscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.billing.StoreActivity;
import com.galledor.cam.detail.LibraryDetailActivity;
import com.galledor.cam.sync.DBManager;

import java.util.ArrayList;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/** The legacy editor, opened from the library. Only crop renders here (no xrays, no native stack). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EditImageActivityTest {
    private ActivityController<EditImageActivity> controller;
    private EditImageActivity editor;
    private String imageId;

    @Before
    public void up() throws Exception {
        Host.up();
        imageId = Host.photo(RuntimeEnvironment.getApplication(), 0xff808080);
        controller = Robolectric.buildActivity(EditImageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditImageActivity.class).putExtra("com.galledor.cam.IMAGE_ID", imageId)).setup();
        editor = controller.get();
        Host.settle(10);
    }

    @After
    public void down() {
        stubserver.ApiServer.stop();
        controller.pause().stop().destroy();
    }

    private String dialogText() {
        TextView text = (TextView) editor.findViewById(R.id.dialog_text);
        return text == null ? null : text.getText().toString();
    }

    /** Tools strip, crop tool (it, its cancel and its save a finger's size), 1:1, apply. */
    private void cropSquare() throws Exception {
        Finger.click(editor.bottomEditLayout.findViewById(R.id.wrench_option));
        Host.settle(3); // the tools strip slides in
        ArrayList<View> tool = new ArrayList<>();
        editor.getWindow().getDecorView().findViewsWithText(tool, "crop", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Finger.click(Finger.tappable(tool.get(0)));
        Host.settle(5);
        Finger.tappable(editor.cropPanel.findViewById(R.id.cancel_option));
        Finger.tappable(editor.cropPanel.findViewById(R.id.save_option));
        Finger.click(editor.cropPanel.findViewById(R.id.crop_1_1));
        assertTrue(editor.cropPanel.findViewById(R.id.crop_1_1).isSelected());
        Finger.click(editor.cropPanel.findViewById(R.id.save_option));
        Host.settle(5);
    }

    /** Crop 1:1 on a 3:2 photo, then save: the centre square is stored and the photo's detail view comes next. */
    @Test
    public void squareCropIsSaved() throws Exception {
        cropSquare();
        assertTrue(editor.bottomEditLayout.findViewById(R.id.undo_option).isEnabled());
        Finger.click(editor.bottomEditLayout.findViewById(R.id.save_option));
        Host.settle(20);
        assertTrue(editor.isFinishing());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(LibraryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(imageId, next.getStringExtra("com.galledor.cam.IMAGE_ID"));
        RectF crop = DBManager.getVSCOPhotoFromUUID(editor, imageId).getCropRect();
        assertEquals(1 / 6f, crop.left, .02f);
        assertEquals(5 / 6f, crop.right, .02f);
        assertEquals(1f, crop.height(), .02f);
    }

    /** A changed photo asks before leaving; "delete_image" for this photo (not another) warns that it is gone. */
    @Test
    public void unsavedEditsAskAndDeletionWarns() throws Exception {
        cropSquare();
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(R.string.edit_exit_save_edits), dialogText());
        LocalBroadcastManager.getInstance(editor).sendBroadcastSync(new Intent("delete_image").putExtra("image_id", "other"));
        assertEquals(editor.getString(R.string.edit_exit_save_edits), dialogText());
        LocalBroadcastManager.getInstance(editor).sendBroadcastSync(new Intent("delete_image").putExtra("image_id", imageId));
        Host.settle(2);
        assertEquals(editor.getString(R.string.sync_image_deleted_while_editing), dialogText());
    }

    /** The presets row's store button, a finger's size, saves and opens the store. */
    @Test
    public void storeButtonOpensStore() throws Exception {
        ArrayList<View> store = new ArrayList<>();
        editor.getWindow().getDecorView().findViewsWithText(store, editor.getString(R.string.side_panel_store), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Finger.click(Finger.tappable(store.get(0)));
        Host.settle(5);
        assertTrue(editor.isFinishing());
        // The last started (the store) comes first, over the photo's detail view that saving started.
        assertEquals(StoreActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
