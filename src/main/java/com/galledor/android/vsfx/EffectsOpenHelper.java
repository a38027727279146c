/*
 * Opens the effects database via the generated DaoMaster helper and refuses schema upgrades:
 * moving to a higher version throws.
 */
package com.galledor.android.vsfx;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vsfxdaogenerator.DaoMaster;

final class EffectsOpenHelper extends DaoMaster.OpenHelper {
    public EffectsOpenHelper(Context context, String name) {
        super(context, name, null);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Equal or lower new versions return with no change.
        if (newVersion > oldVersion) {
            throw new RuntimeException("Database schema version has been updated so we should handle the upgrade here.");
        }
    }
}
