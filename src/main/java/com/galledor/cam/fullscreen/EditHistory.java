package com.galledor.cam.fullscreen;

import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.Stack;

/**
 * Stores all the changes the User has made to the photo, as Edits.
 */
public class EditHistory {
    
    private static final String TAG = EditHistory.class.getSimpleName();
    
    /**
     * The bottom entry is always the original state, and undo never removes it.
     */
    private Stack<VscoPhoto> history = new Stack<>();
    private VscoPhoto original;
    
    /**
     * Creates a new EditHistory and saves the originalPhoto as the top of the history
     *
     * @param originalPhoto the starting photo
     */
    public EditHistory(VscoPhoto originalPhoto) {
        saveToHistory(originalPhoto);
        original = new VscoPhoto(originalPhoto);
    }
    
    /**
     * Discards the last change and returns the one before
     *
     * @return the next to last photo in the stack copy
     */
    public VscoPhoto undo() {
        // At least one entry is kept. After the constructor and two saves the size is 3. Two undos
        // return the first state, and further undos keep returning it.
        if (history.size() > 1) {
            history.pop();
        }
        return new VscoPhoto(history.peek());
    }


    /**
     * Puts a new entry in the edit history
     *
     * @param photoState the state of the current VscoPhoto
     */
    public void saveToHistory(VscoPhoto photoState) {
        // Pushes a new VscoPhoto built from the argument rather than the caller's instance. undo
        // likewise returns a new instance.
        history.push(new VscoPhoto(photoState));
    }
    
    /**
     * Returns a copy of the original
     *
     * @return the original
     */
    public VscoPhoto getOriginal() {
        return original;
    }
    
    /**
     * Returns whether the undo operation is available
     *
     * @return whether the undo can be performed
     */
    public boolean isUndoAvailable() {
        return history.size() > 1;
    }
}
