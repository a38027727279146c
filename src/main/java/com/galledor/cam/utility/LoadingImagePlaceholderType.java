/*
 * Selects the light or dark placeholder color and shapes for LoadingImageView.
 */
package com.galledor.cam.utility;

public enum LoadingImagePlaceholderType {
    LIGHT, DARK
}
