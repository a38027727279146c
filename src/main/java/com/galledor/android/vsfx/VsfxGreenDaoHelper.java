/*
 * Lazily opens the "effects-db" database once and shares one DaoSession across the process.
 * VscoEffectDBManager reaches every table through it. VsfxMigrator copies a file under this same
 * name into the databases directory.
 */
package com.galledor.android.vsfx;

import android.content.Context;

import com.vsfxdaogenerator.DaoMaster;
import com.vsfxdaogenerator.DaoSession;

public class VsfxGreenDaoHelper {

    private static VsfxGreenDaoHelper instance;
    private static final String TAG = VsfxGreenDaoHelper.class.getSimpleName();

    private DaoSession daoSession;

    private VsfxGreenDaoHelper(Context context) {
        // Open the "effects-db" database and start a session on it.
        final EffectsOpenHelper helper = new EffectsOpenHelper(context, "effects-db");
        // The database is opened writable, because the session is used for inserts and deletes as
        // well as reads.
        final DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());

        daoSession = daoMaster.newSession();
    }

    public static VsfxGreenDaoHelper getInstance(Context context) {
        // Locks on every call, so only one thread can create the instance. The first caller's
        // context opens the database.
        synchronized (VsfxGreenDaoHelper.class) {
            if (instance == null) {
                instance = new VsfxGreenDaoHelper(context);
            }
            return instance;
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
