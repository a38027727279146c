/*
 * Holds the licensing choices being edited, three modes and an attribution name, loaded from
 * SettingsProcessor, changed through setters, written back by saveChanges and carried across
 * activity recreation as a Parcelable. The mode setters call present() on every call, while the
 * attribution setter only flags a change, and only when the text differs.
 */
package com.galledor.cam.settings.licensing;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.logging.C;
import com.galledor.cam.utility.CopyrightSettings;
import com.galledor.cam.utility.ModelTemplate;
import com.galledor.cam.utility.SettingsProcessor;

/**
 * Encapsulated model for {@link SettingsLicensingView} and {@link SettingsLicensingController}
 */
public class SettingsLicensingModel extends ModelTemplate {
    public static final String TAG = SettingsLicensingModel.class.getSimpleName();
    /**
     * Android reads this CREATOR field to rebuild the model from the Bundle in
     * SettingsLicensingActivity.onCreate.
     */
    public static final Parcelable.Creator<SettingsLicensingModel> CREATOR = new SettingsLicensingModelCreator();
    private CopyrightSettings.COPYRIGHT_MODE copyrightMode;
    private CopyrightSettings.MODIFICATION_MODE modificationMode;
    private CopyrightSettings.COMMERCIAL_MODE commercialMode;
    private String attributionName;

    public SettingsLicensingModel(Context context){
        // No observer is attached while these setters run; the activity adds the view after
        // construction and calls present() in onResume.
        CopyrightSettings copyrightSettings = SettingsProcessor.getCopyrightSettings(context);
        setCopyrightMode(copyrightSettings.curCopyrightMode);
        setAttributionName(copyrightSettings.attributionString);
        setCommercialMode(copyrightSettings.curCommercialMode);
        setModificationMode(copyrightSettings.curModificationMode);
        setChanged();
    }

    @Override
    public void clearTriggers() {}

    /**
     * Starts from the stored settings, overwrites the four edited fields and persists them only if
     * Validate() passes; otherwise an error is logged and setCopyrightSettings is not called.
     */
    public void saveChanges(Context context) {
        CopyrightSettings copyrightSettings = SettingsProcessor.getCopyrightSettings(context);
        copyrightSettings.attributionString = attributionName;
        copyrightSettings.curCommercialMode = commercialMode;
        copyrightSettings.curModificationMode = modificationMode;
        copyrightSettings.curCopyrightMode = copyrightMode;
        if (copyrightSettings.Validate()) {
            copyrightSettings.attributionString = getAttributionName();
            SettingsProcessor.setCopyrightSettings(copyrightSettings, context);
            final String phrase = copyrightSettings.getCopyrightString(context);
            C.i(TAG, String.format("Exiting Licensing.  License string: %s.", phrase));
        } else {
            C.e(TAG, String.format("Licensing set to invalid set of values.  Ignoring changes."));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, three ordinals then the name, must match the reads in the Parcel
        // constructor; all three modes must be non-null because ordinal() is called on each.
        dest.writeInt(copyrightMode.ordinal());
        dest.writeInt(modificationMode.ordinal());
        dest.writeInt(commercialMode.ordinal());
        dest.writeString(attributionName);
    }

    public void setCopyrightMode(CopyrightSettings.COPYRIGHT_MODE mode) {
        copyrightMode = mode;
        present();
    }

    /**
     * name must be non-null since equals is called on it. attributionName starts null, so the
     * first name always counts as a change; afterwards the check absorbs the echo when update's
     * setText fires the text watcher with the same string.
     */
    public void setAttributionName(String name) {
        if (!name.equals(attributionName)) {
            attributionName = name;
            setChanged();
        }
    }

    public void setCommercialMode(CopyrightSettings.COMMERCIAL_MODE mode) {
        commercialMode = mode;
        present();
    }

    public void setModificationMode(CopyrightSettings.MODIFICATION_MODE mode) {
        modificationMode = mode;
        present();
    }

    public CopyrightSettings.COMMERCIAL_MODE getCommercialMode() {
        return commercialMode;
    }

    public CopyrightSettings.COPYRIGHT_MODE getCopyrightMode() {
        return copyrightMode;
    }

    public CopyrightSettings.MODIFICATION_MODE getModificationMode() {
        return modificationMode;
    }

    public String getAttributionName() {
        return attributionName;
    }

    private SettingsLicensingModel(Parcel in) {
        // values()[ordinal] ties saved state to constant order: an ordinal of 2 comes back as
        // whichever constant is third at restore time. Setters are bypassed, so restoring calls
        // neither present() nor setChanged().
        copyrightMode = CopyrightSettings.COPYRIGHT_MODE.values()[in.readInt()];
        modificationMode = CopyrightSettings.MODIFICATION_MODE.values()[in.readInt()];
        commercialMode = CopyrightSettings.COMMERCIAL_MODE.values()[in.readInt()];
        attributionName = in.readString();
    }

    static final class SettingsLicensingModelCreator implements Parcelable.Creator<SettingsLicensingModel> {
        @Override
        public final SettingsLicensingModel createFromParcel(Parcel in) {
            return new SettingsLicensingModel(in);
        }

        @Override
        public final SettingsLicensingModel[] newArray(int size) {
            return new SettingsLicensingModel[size];
        }
    }
}
