package com.galledor.cam;

import android.net.Uri;

import com.galledor.cam.effects.ProcessingState;

import java.util.ArrayList;
import java.util.List;

public interface ExportProgressInterface extends ProgressInterface {

    boolean getSaveToGallery();

    String getCopyrightString();

    List<String> getIds();

    /**
     * processed counts the item now starting, so the first id reports 1 of total.
     */
    void onProgress(int processed, int total, String currentId);

    void onFailure(ProcessingState error);

    void onComplete(ArrayList<Uri> exportedUris);
}
