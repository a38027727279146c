/*
 * Edits a copy of a stored photo, saves it through DBManager and reloads it, so each check reads
 * the edits back from the database. Edits are kept one per key: a later preset replaces the
 * earlier one and removeEdit drops a key. isEditedLocal compares a photo with an earlier copy, and
 * removePresets is checked on a further copy.
 */
package com.galledor.cam.vscodaogenerator;

import static org.junit.Assert.*;

import android.graphics.RectF;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.gallery.PhoneTest;
import com.galledor.cam.sync.DBManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A library photo's edits as the editor keeps them: one preset, crop, orientation, the edits hash and sync state. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class VscoPhotoTest extends PhoneTest {

    @Test
    public void editsReplaceByKeySurviveSaveAndChangeTheEditsHash() throws Exception {
        String id = Phone.photo(app, 0xff556677);
        VscoPhoto before = DBManager.getVSCOPhotoFromUUID(app, id);
        VscoPhoto photo = new VscoPhoto(before); // the editors edit a copy, as EditImageActivity does
        assertFalse(photo.isCropped());
        // A photo with no crop edit reports the default crop rect.
        assertEquals(VscoPhoto.DEFAULT_CROP_RECT, photo.getCropRect());
        assertTrue(photo.needsUpload());

        photo.addEdit(VscoEdit.createPresetEdit("a6", 8));
        photo.addEdit(VscoEdit.createPresetEdit("c1", 5)); // a second preset replaces the first
        photo.addEdit(VscoEdit.createCropEdit(new RectF(0.1f, 0.2f, 0.9f, 0.8f)));
        photo.addEdit(VscoEdit.createToolEdit("orientation", 3));
        photo.addEdit(VscoEdit.createToolEdit("grain", 4));
        // Grain is added and then removed, so three edits are saved: preset c1, the crop and the
        // orientation.
        photo.removeEdit("grain");
        assertTrue(photo.isEditedLocal(before));
        DBManager.saveVscoPhoto(app, photo);

        VscoPhoto saved = DBManager.getVSCOPhotoFromUUID(app, id);
        assertEquals(3, saved.getEdits().size());
        assertEquals("c1", saved.getPresetName());
        assertTrue(saved.isCropped());
        assertEquals(0.2f, saved.getCropRect().top, 0.001f);
        // The orientation tool value 3 is read back as 270 degrees.
        assertEquals(270, saved.getOrientationInDegrees());
        // With its edit removed, grain reads as intensity 0.
        assertEquals(0, saved.getGrainIntensity());
        // The reloaded photo matches the copy that was saved, so it counts as unedited against it.
        assertFalse(saved.isEditedLocal(photo));

        VscoPhoto again = new VscoPhoto(saved);
        again.removePresets();
        assertNull(again.getPreset());
        // Dropping the preset alone is enough to make the copy differ from the saved photo.
        assertTrue(again.isEditedLocal(saved));
    }
}
