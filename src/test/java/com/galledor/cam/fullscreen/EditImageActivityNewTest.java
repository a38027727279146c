package com.galledor.cam.fullscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.sync.DBManager;

import java.util.ArrayList;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/** The VSFX editor, opened from the library grid (RETURN_TO_GRID) as LibrarySelectionMenuPresenter opens it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EditImageActivityNewTest {
    private ActivityController<EditImageActivityNew> controller;
    private EditImageActivityNew editor;
    private String imageId;

    @Before
    public void up() throws Exception {
        Host.up();
        imageId = Host.photo(RuntimeEnvironment.getApplication(), 0xff406080);
        controller = Robolectric.buildActivity(EditImageActivityNew.class, new Intent(RuntimeEnvironment.getApplication(),
                EditImageActivityNew.class).putExtra("com.galledor.cam.IMAGE_ID", imageId)
                .putExtra("com.galledor.cam.RETURN_TO_GRID", true)).setup();
        editor = controller.get();
        Host.settle(10);
    }

    @After
    public void down() {
        stubserver.ApiServer.stop();
        // Not destroyed: onDestroy releases the GL view's native side, and libstack cannot load here.
        controller.pause().stop();
    }

    /** Opens horizontal perspective (its tool button a finger's size) and moves its slider; returns the chosen value. */
    private float movePerspective() throws Exception {
        Finger.click(editor.wrenchButton);
        Host.settle(3); // the tools strip slides in
        ArrayList<View> tool = new ArrayList<>();
        editor.getWindow().getDecorView().findViewsWithText(tool, "horizontal_perspective", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Finger.click(Finger.tappable(tool.get(0)));
        Host.settle(10);
        assertNotNull("the preview bitmap did not arrive", editor.sourceBitmap);
        editor.perspectiveSeekBar.setProgress(editor.perspectiveSeekBar.getProgress() + 20);
        assertNotEquals(0f, editor.horizontalPerspective, 0.001f);
        return editor.horizontalPerspective;
    }

    private void tap(View panel, int id, int tenths) throws Exception {
        Finger.click(panel.findViewById(id));
        Host.settle(tenths);
    }

    /** The perspective panel's X leaves the photo as it was; its check keeps the value, which save stores before returning to the grid. */
    @Test
    public void perspectiveCancelDropsAndCheckKeeps() throws Exception {
        movePerspective();
        tap(editor.perspectivePanel, R.id.cancel_option, 5);
        assertFalse(editor.bottomEditPanel.findViewById(R.id.undo_option).isEnabled());
        assertEquals(0f, editor.vscoPhoto.getHorizontalPerspectiveValue(), 0.001f);

        float chosen = movePerspective();
        tap(editor.perspectivePanel, R.id.save_option, 10);
        assertTrue(editor.bottomEditPanel.findViewById(R.id.undo_option).isEnabled());
        tap(editor.bottomEditPanel, R.id.save_option, 20);
        assertTrue(editor.isFinishing());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("com.galledor.cam.CLEAR_LIBRARY_SELECTION", true));
        assertEquals(chosen, DBManager.getVSCOPhotoFromUUID(editor, imageId).getHorizontalPerspectiveValue(), 0.001f);
    }

    /** Sync deleted the photo being edited ("delete_image"): a warning, and its OK leaves the editor. */
    @Test
    public void deletionWhileEditingWarnsAndLeaves() throws Exception {
        android.support.v4.content.LocalBroadcastManager.getInstance(editor)
                .sendBroadcastSync(new Intent("delete_image").putExtra("image_id", imageId));
        assertEquals(editor.getString(R.string.sync_image_deleted_while_editing),
                ((android.widget.TextView) editor.findViewById(R.id.dialog_text)).getText().toString());
        Host.settle(1);
        tap(editor.getWindow().getDecorView(), R.id.dialog_accept, 5);
        assertTrue(editor.isFinishing());
    }
}
