/*
 * Observable holding the signed-in flag that settings views read, plus helpers that return the
 * version string and the API endpoint. setIsSignedIn and cycleApiEndpoint both end in present,
 * which marks the model changed and notifies every registered observer.
 */
package com.galledor.cam.settings;

import android.content.Context;

import com.galledor.cam.FeatureToggle;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.Utility;

import java.util.Observable;

public class SettingsModel extends Observable {

    private boolean signedIn;

    public SettingsModel(Context context) {
        signedIn = GridManager.isAuthed(context);
    }

    public void cycleApiEndpoint(Context context) {
        FeatureToggle.cycleApiEndpoint(context);
        NetworkUtils.updateVsnEnvironment(context);
        present();
    }

    public String getVersionString() {
        return Utility.getVersionString();
    }

    public String getApiEndpoint(Context context) {
        return FeatureToggle.getApiEndpoint(context);
    }

    public void present() {
        // notifyObservers does nothing unless the changed flag is set, so present sets it every
        // time; a refresh fires even when no value changed.
        setChanged();
        notifyObservers();
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void setIsSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
        present();
    }
}
