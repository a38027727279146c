/*
 * Plain mutable holder for three string identifiers of an upload; the constructor only assigns
 * them.
 */
package com.galledor.cam.utility;

public class UploadImage {
    public String siteId;
    public String mediaId;
    public String diskImageId;

    public UploadImage(String siteId, String mediaId, String diskImageId)
    {
        this.siteId = siteId;
        this.mediaId = mediaId;
        this.diskImageId = diskImageId;
    }
}
