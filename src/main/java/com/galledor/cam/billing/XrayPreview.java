/*
 * Holds one preview's key, display name, color, pack name and sample images, and implements
 * Serializable. Natural order compares names with BetterAlphaNumericalComparator, and toString
 * returns the name.
 */
package com.galledor.cam.billing;

import com.galledor.cam.utility.BetterAlphaNumericalComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XrayPreview implements Serializable, Comparable<XrayPreview> {

    public XrayPreview(String key, String name, int color){
        xrayKey = key;
        xrayName = name;
        xrayColor = color;
    }

    private String xrayKey = "";
    private String xrayName = "";
    private int xrayColor = 0;
    private String packName;
    private List<StoreSampleImage> sampleImages = new ArrayList<StoreSampleImage>();

    @Override
    public int compareTo(XrayPreview xrayPreview) {
        // A new comparator is built for each comparison, and names rather than keys decide the
        // order.
        return new BetterAlphaNumericalComparator().compare(xrayName, xrayPreview.getXrayName());
    }

    public String getXrayKey() { return xrayKey; }

    public String getXrayName() {
        return xrayName;
    }

    public int getXrayColor() { return xrayColor; }

    public String getPackName(){ return packName; }

    public void setPackName(String pack){ packName = pack; }

    public StoreSampleImage getSampleImage(int sampleImageIndex) {

        // An index past the end returns null instead of throwing; for example, index 3 of a
        // two-image list gives null. Negative indexes are not checked here.
        return sampleImageIndex < sampleImages.size() ? sampleImages.get(sampleImageIndex) : null;
    }

    /**
     * The caller's list is stored rather than copied.
     */
    public void setSampleImages(List<StoreSampleImage> images) { sampleImages = images; }

    @Override
    public String toString() {

        return xrayName;
    }
}
