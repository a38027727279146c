package com.galledor.cam.library;

import com.galledor.cam.effects.EffectsObject;

import java.io.Serializable;
import java.util.Stack;

/**
 * Stores the metadata for a single image: the edit history and whether it was flagged.
 */
public class ImageMetadata implements Serializable {
    /**
     * A fixed id keeps earlier serialized metadata readable while fields stay compatible.
     */
    private static final long serialVersionUID = 4348420978815583721L;
    public Stack<EffectsObject> history;
    public boolean isFlagged;

    public ImageMetadata() {
        history = new Stack<>();
        reset();
    }

    public ImageMetadata(ImageMetadata other) {
        // Stack.clone is shallow: both copies share the same EffectsObject instances, but pushing
        // or popping on one does not affect the other.
        this.history = (Stack<EffectsObject>) other.history.clone();
        this.isFlagged = other.isFlagged;
    }

    /**
     * Gets the current EffectsObject -- EffectsObject that reflects the current state of all of the effects
     *
     * @return the current EffectsObject
     */
    public EffectsObject getCurrent() {
        // undo and reset both leave at least one element, so lastElement does not throw on a stack
        // managed through them.
        return history.lastElement();
    }

    /**
     * Gets the name of the Filter that is stored in the current EffectsObject. Used to
     * check whether the image has had a filter applied previously.
     *
     * @return the last filter name in the history, or null
     */
    public String getCurrentFilterName() {
        EffectsObject current = getCurrent();
        return current != null && current.filter != null ? current.filter.getEffectName() : null;
    }

    /**
     * Removes the last state from the edits Stack
     */
    public void undo() {
        if (history.size() > 1) {
            history.pop(); // we always need at least one "current" state in here
        }
    }

    /**
     * Clears the undo Stack and adds a new EffectsObject representing the current state
     */
    public void reset() {
        history.clear();
        history.add(new EffectsObject()); // we are initializing the current state here
    }

    /**
     * If there is more than one element on the edits stack, return true
     */
    public boolean hasEdits() {
        return history.size() > 1;
    }

    /**
     * Returns whether the image has been marked as a "flagged" image.
     */
    public boolean isFlagged() {
        return isFlagged;
    }

    /**
     * Sets the isFlagged flag on an image.
     */
    public void setFlagged(boolean isFlagged) {
        this.isFlagged = isFlagged;
    }

    public Stack<EffectsObject> getHistory() {
        return history;
    }

    @Override
    public String toString() {
        // Guards against a history emptied directly through the public field.
        return history.size() > 0 ? history.lastElement().toString() : "No edits";
    }
}
