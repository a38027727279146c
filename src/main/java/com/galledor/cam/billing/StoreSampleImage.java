package com.galledor.cam.billing;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a single sample image to show off a given preset effect. In general, the presentation
 * of this data will be handled outside the actual model class
 */
public class StoreSampleImage implements Serializable{

	/**
	 * Height comes before width. Swapping the two arguments transposes the image size without any
	 * error.
	 */
	public StoreSampleImage(String filename, int imageHeight, int imageWidth) {

		this.filename = filename;
		this.imageHeight = imageHeight;
		this.imageWidth = imageWidth;
	}

    /**
     * Throws JSONException if "filename", "height" or "width" is missing or has the wrong type.
     */
    public static StoreSampleImage parseFromJsonObject(JSONObject json) throws JSONException {
        return new StoreSampleImage(json.getString("filename"), json.getInt("height"), json.getInt("width"));
    }

	public String getFilename() {
		return filename;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	protected String filename;

	protected int imageHeight;
	protected int imageWidth;
}
