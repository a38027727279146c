/*
 * Lets an image model's selected state be read and changed.
 */
package com.galledor.cam.explore.profiles.models;

public interface ISelectableImageModel {

    boolean isSelected();

    void setSelected(boolean selected);
}
