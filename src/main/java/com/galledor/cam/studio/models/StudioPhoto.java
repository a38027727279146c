/*
 * Wraps a VscoPhoto with selection and regeneration flags. A null photo makes it a placeholder.
 */
package com.galledor.cam.studio.models;

import com.galledor.cam.vscodaogenerator.VscoPhoto;

public class StudioPhoto {

    private boolean selected;
    private final VscoPhoto vscoPhoto;
    private boolean photoRegenerated;
    private boolean placeholder;

    public StudioPhoto(VscoPhoto photo) {
        vscoPhoto = photo;
        // The placeholder flag is set only here, so new StudioPhoto(null) stays a placeholder for
        // its whole life.
        if (vscoPhoto == null) {
            placeholder = true;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public VscoPhoto getVscoPhoto() {
        return vscoPhoto;
    }

    public boolean isPhotoRegenerated() {
        return photoRegenerated;
    }

    public void setPhotoRegenerated(boolean photoRegenerated) {
        this.photoRegenerated = photoRegenerated;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }
}
