/*
 * Copies an image file to a destination as an executor Action when the photo carries no edits. A
 * photo that has edits is rejected with a VscoActionException, and a null source file gives a null
 * result. Copy failures are logged and rethrown as VscoActionException.
 */
package com.galledor.cam.imaging;

import android.util.Log;

import com.galledor.logging.C;
import com.galledor.cam.executor.Action;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.executor.VscoActionException;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class ProcessImageFileAction extends Action<File>
{
    private static final long serialVersionUID = 1L;
    private static final String TAG = ProcessImageFileAction.class.getSimpleName();
    private final File sourceFile;
    private final File destinationFile;
    private final VscoPhoto photo;

    public ProcessImageFileAction(File sourceFile, File destinationFile, VscoPhoto photo)
    {
        super(Priority.REGULAR, null, null);
        this.sourceFile = sourceFile;
        this.destinationFile = destinationFile;
        this.photo = photo;
    }

    @Override
    public File execute() throws VscoActionException
    {
        File result;
        if (sourceFile == null)
        {
            result = null;
        }
        // No edits
        else if (photo == null || photo.getEdits() != null && photo.getEdits().isEmpty())
        {
            Log.d(TAG, "No edits applied.");
            result = copy(sourceFile, destinationFile);
        }
        else if (photo != null)
        {
            throw new VscoActionException("The action is not supported.");
        }
        else
        {
            result = destinationFile;
        }
        return result;
    }

    private File copy(File source, File destination) throws VscoActionException
    {
        try
        {
            // Create the destination if it doesn't exist
            if (!destination.exists())
            {
                // The destination file is created first when it does not exist, so a failure there
                // surfaces as an IOException from this step.
                destination.createNewFile();
            }

            FileUtils.copyFile(sourceFile, destinationFile);
        }
        catch (IOException e)
        {
            C.exe(TAG, "Cannot process the image.", e);
            // The IOException is logged and rethrown wrapped, so callers only need to handle
            // VscoActionException.
            throw new VscoActionException("Cannot process the image file.", e);
        }
        return destination;
    }
}
