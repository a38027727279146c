/*
 * Observable state for the detail screen: the product, whether the included presets list is open,
 * and the Y coordinate of the button that opened it.
 */
package com.galledor.cam.billing.detail;

import com.galledor.cam.billing.StoreProductModel;
import com.galledor.cam.billing.XrayPreview;

import java.util.List;
import java.util.Observable;

public class StoreDetailModel extends Observable
{
    private StoreProductModel storeProductModel;
    private boolean includedPresetsViewOpen;
    private int includedPresetsButtonY;

    public StoreDetailModel(StoreProductModel storeProductModel)
    {
        this.storeProductModel = storeProductModel;
    }

    public int getIncludedPresetsButtonY()
    {
        return includedPresetsButtonY;
    }

    public boolean isIncludedPresetsViewOpen()
    {
        return includedPresetsViewOpen;
    }

    public void setIncludedPresetsViewStateOpen(int buttonY)
    {
        includedPresetsButtonY = buttonY;
        includedPresetsViewOpen = true;
        // setChanged is required, because without it notifyObservers does nothing. Observers are
        // notified even when the state did not change, so they compare against their own state.
        setChanged();
        notifyObservers();
    }

    public void setIncludedPresetsViewStateClosed()
    {
        // On close, the stored button Y keeps its last value.
        includedPresetsViewOpen = false;
        setChanged();
        notifyObservers();
    }

    public StoreProductModel getStoreProductModel()
    {
        return storeProductModel;
    }

    public List<XrayPreview> getXrayPreviews()
    {
        return storeProductModel.getXrayPreviews();
    }
}
