/*
 * Per-session access to the three DAOs. Each DAO gets a clone of the master's DaoConfig with its
 * own identity scope of the requested type. Each is then registered under its entity class so the
 * generic session methods of AbstractDaoSession can find it.
 */
package com.galledor.cam.vscodaogenerator;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig editConfig;
    private final DaoConfig photoConfig;
    private final DaoConfig eventConfig;

    private final VscoEditDao vscoEditDao;
    private final VscoPhotoDao vscoPhotoDao;
    private final PunsEventDao punsEventDao;

    public DaoSession(
        SQLiteDatabase db,
        IdentityScopeType type,
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session instead of shared with other
        // sessions from the same master; get returns null and this line throws if the DAO was not
        // registered in DaoMaster.
        editConfig = daoConfigMap.get(VscoEditDao.class).clone();
        editConfig.initIdentityScope(type);

        photoConfig = daoConfigMap.get(VscoPhotoDao.class).clone();
        photoConfig.initIdentityScope(type);

        eventConfig = daoConfigMap.get(PunsEventDao.class).clone();
        eventConfig.initIdentityScope(type);

        vscoEditDao = new VscoEditDao(editConfig, this);
        vscoPhotoDao = new VscoPhotoDao(photoConfig, this);
        punsEventDao = new PunsEventDao(eventConfig, this);

        registerDao(VscoEdit.class, vscoEditDao);
        registerDao(VscoPhoto.class, vscoPhotoDao);
        registerDao(PunsEvent.class, punsEventDao);
    }

    public void clear() {
        // Forgets cached entities so later queries build them from the database again.
        editConfig.getIdentityScope().clear();
        photoConfig.getIdentityScope().clear();
        eventConfig.getIdentityScope().clear();
    }

    public VscoEditDao getVscoEditDao() {
        return vscoEditDao;
    }

    public VscoPhotoDao getVscoPhotoDao() {
        return vscoPhotoDao;
    }

    public PunsEventDao getPunsEventDao() {
        return punsEventDao;
    }
}
