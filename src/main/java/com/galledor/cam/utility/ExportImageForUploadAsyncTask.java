package com.galledor.cam.utility;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.effects.ProcessingState;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.logging.C;

import java.io.File;

/**
 * Renders a library image with its edits into a temporary JPEG for upload (a grid post or a
 * profile image). Rendering needs a surface, so the task starts once a hidden SurfaceView on the
 * activity has its surface.
 */
public class ExportImageForUploadAsyncTask extends AsyncTask<Void, Void, File> {
    private static final String TAG = ExportImageForUploadAsyncTask.class.getSimpleName();
    private static final int MAX_UPLOAD_SIZE = 2048;

    public interface OnCompleteListener {
        void onComplete(File file);

        void onFailure();
    }

    private final String imageId;
    private final String copyright;
    private final OnCompleteListener listener;
    private final Activity activity;
    private final boolean isGridUpload;
    SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;

    /**
     * @param isGridUpload a grid post keeps the location when the user's privacy setting allows;
     *                     a profile image never does
     */
    public ExportImageForUploadAsyncTask(String imageId, String copyright, OnCompleteListener listener, Activity activity,
                                         boolean isGridUpload) {
        this.imageId = imageId;
        this.copyright = copyright;
        this.listener = listener;
        this.activity = activity;
        this.isGridUpload = isGridUpload;
    }

    /**
     * Adds the hidden surface and runs the export once it exists.
     */
    public void executeOnSurfaceCreated() {
        surfaceView = new SurfaceView(activity);
        surfaceView.setVisibility(View.GONE);
        ((ViewGroup) activity.findViewById(android.R.id.content).getRootView()).addView(surfaceView, 0);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new ExportSurfaceCallback(this));
        surfaceView.setVisibility(View.VISIBLE);
    }

    @Override
    protected File doInBackground(Void... params) {
        File file = new File(activity.getCacheDir(), "upload_" + imageId + ".jpg");
        boolean includeLocation = isGridUpload && SettingsProcessor.shouldSaveLocationDataOnUpload(activity);
        try {
            ProcessingState state = ImgUtil.exportImageToStream(file, imageId, copyright, false, MAX_UPLOAD_SIZE,
                    includeLocation, activity.getApplicationContext(), surfaceHolder);
            return state == ProcessingState.Complete ? file : null;
        } catch (OutOfMemoryError e) {
            C.e(TAG, "Out of memory while exporting " + imageId + " for upload.");
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (surfaceView != null && surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        if (file != null) {
            listener.onComplete(file);
        } else {
            listener.onFailure();
        }
    }
}
