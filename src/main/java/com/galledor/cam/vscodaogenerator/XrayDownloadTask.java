package com.galledor.cam.vscodaogenerator;

import android.content.Context;

import com.galledor.cam.billing.DownloadTask;
import com.galledor.cam.executor.Action;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.executor.VscoActionException;

/**
 * Downloads the xray of one edit of a photo from the store (when the account owns its effect).
 * When done, the download is no longer listed as in progress, so a failed one can be tried again.
 */
final class XrayDownloadTask extends Action<Boolean> {
    private static final long serialVersionUID = 1L;

    private final transient VscoPhoto photo;
    private final transient Context context;
    private final transient VscoEdit edit;

    XrayDownloadTask(VscoPhoto photo, Priority priority, Context context, VscoEdit edit) {
        super(priority, null, null);
        this.photo = photo;
        this.context = context.getApplicationContext();
        this.edit = edit;
    }

    @Override
    public Boolean execute() throws VscoActionException {
        try {
            if (!new DownloadTask(context, null).download(edit)) {
                throw new VscoActionException("Failed to download the xray of " + edit.getEffectName()
                        + " for the photo " + photo.getId());
            }
            return Boolean.TRUE;
        } finally {
            VscoPhoto.futuresByEffectName.remove(edit.getEffectName());
        }
    }
}
