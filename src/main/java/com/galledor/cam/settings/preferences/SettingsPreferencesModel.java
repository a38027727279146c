/*
 * Holds the five values shown on the preferences screen and tells observers whenever one changes.
 * A context-built instance reads each value from the settings and sync stores; a parcel-built
 * instance restores them from saved state. Setters change only memory and notify synchronously,
 * leaving persistence to the caller.
 */
package com.galledor.cam.settings.preferences;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.sync.SyncState;
import com.galledor.cam.utility.SettingsProcessor;

import java.util.Observable;

public class SettingsPreferencesModel  extends Observable implements Parcelable
{
    /**
     * Key under which the activity stores this model in its saved-instance bundle.
     */
    public static final String TAG = SettingsPreferencesModel.class.getSimpleName();

    private boolean canUserEnablesSync;
    private boolean syncEnabled;
    private boolean canSyncOverCellular;
    private boolean launchCameraByDefaultState;
    private int displaySizeState;

    public SettingsPreferencesModel(Context context)
    {
        launchCameraByDefaultState = SettingsProcessor.getLaunchCameraData(context);
        canUserEnablesSync = SyncState.canUserEnableSyncSettingsOption(context);
        syncEnabled = SyncState.isSyncSettingsOptionEnabled(context);
        canSyncOverCellular = SyncState.canSyncOverCellular(context);
        displaySizeState = SettingsProcessor.getImageGridState(context);
    }

    public void forceUpdate()
    {
        // Marks the model changed before notifying, because Observable skips notification when
        // nothing is marked; present() uses this to render without changing any value.
        setChanged();
        notifyObservers();
    }

    public boolean canUserEnablesSync()
    {
        return canUserEnablesSync;
    }

    public void setCanUserEnablesSync(boolean canUserEnablesSync)
    {
        this.canUserEnablesSync = canUserEnablesSync;
        // Every setter notifies even when the value is unchanged, so each call causes a full view
        // refresh.
        setChanged();
        notifyObservers();
    }

    public boolean isSyncEnabled()
    {
        return syncEnabled;
    }

    public void setSyncEnabled(boolean syncEnabled)
    {
        this.syncEnabled = syncEnabled;
        setChanged();
        notifyObservers();
    }

    public boolean canSyncOverCellular()
    {
        return canSyncOverCellular;
    }

    public void setCanSyncOverCellular(boolean canSyncOverCellular)
    {
        this.canSyncOverCellular = canSyncOverCellular;
        setChanged();
        notifyObservers();
    }

    public boolean getLaunchCameraByDefaultState()
    {
        return launchCameraByDefaultState;
    }

    public void setLaunchCameraByDefaultState(boolean launchCameraByDefaultState)
    {
        this.launchCameraByDefaultState = launchCameraByDefaultState;
        setChanged();
        notifyObservers();
    }

    public int getDisplaySizeState()
    {
        return displaySizeState;
    }

    public void setDisplaySizeState(int displaySizeState)
    {
        this.displaySizeState = displaySizeState;
        setChanged();
        notifyObservers();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Booleans are written as 1 or 0; the field order here must match the reads in the parcel
        // constructor exactly, or values land in the wrong fields.
        dest.writeInt(canUserEnablesSync ? 1 : 0);
        dest.writeInt(syncEnabled ? 1 : 0);
        dest.writeInt(canSyncOverCellular ? 1 : 0);
        dest.writeInt(launchCameraByDefaultState ? 1 : 0);
        dest.writeInt(displaySizeState);
    }

    public static final Parcelable.Creator<SettingsPreferencesModel> CREATOR =
        new SettingsPreferencesModelCreator();

    SettingsPreferencesModel(Parcel p)
    {
        // Any nonzero int reads back as true.
        canUserEnablesSync = p.readInt() != 0;
        syncEnabled = p.readInt() != 0;
        canSyncOverCellular = p.readInt() != 0;
        launchCameraByDefaultState = p.readInt() != 0;
        // The display size is restored exactly as written, with no range check.
        displaySizeState = p.readInt();
    }
}
