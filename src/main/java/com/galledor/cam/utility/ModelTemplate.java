/*
 * Observable parcelable model base. present() notifies observers, then calls clearTriggers, so
 * observers see the triggers before the subclass resets them.
 */
package com.galledor.cam.utility;

import android.os.Parcelable;

import java.util.Observable;

abstract public class ModelTemplate extends Observable implements Parcelable{

    public void present() {
        setChanged();
        notifyObservers();
        clearTriggers();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Clear all triggers **/
    abstract public void clearTriggers();
}
