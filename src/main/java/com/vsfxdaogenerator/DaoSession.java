/*
 * Gives one session its own VscoEffectDao. The DAO is built from a copy of the master's config, so
 * entities cached under the identity scope chosen for this session stay apart from those of other
 * sessions, and clear drops this session's cache.
 */
package com.vsfxdaogenerator;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig effectConfig;

    private final VscoEffectDao vscoEffectDao;

    public DaoSession(
        SQLiteDatabase db,
        IdentityScopeType type,
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Copying before initIdentityScope keeps the master's shared config free of this session's
        // cache; the map must hold VscoEffectDao.class, or get returns null and clone throws.
        effectConfig = daoConfigMap.get(VscoEffectDao.class).clone();
        effectConfig.initIdentityScope(type);

        vscoEffectDao = new VscoEffectDao(effectConfig, this);

        registerDao(VscoEffect.class, vscoEffectDao);
    }

    public void clear() {
        // Empties only the in-memory cache of loaded effects; rows in the database are left
        // untouched.
        effectConfig.getIdentityScope().clear();
    }

    public VscoEffectDao getVscoEffectDao() {
        return vscoEffectDao;
    }
}
