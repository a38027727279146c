/*
 * Static database helpers for VscoEffect rows. Each method gets the shared DaoSession from
 * VsfxGreenDaoHelper. No method lets an exception escape: each logs it and returns false, an empty
 * list or null instead. The list queries filter by tool or preset and by a key set chosen by the
 * caller, usually the enabled keys from EnabledEffectsRepository. They return rows in ascending
 * Order, and saveVscoEffectsInOrder is what keeps that column numbered 1..n. Writes use
 * insertOrReplace, so saving an effect that already exists overwrites its row.
 */
package com.galledor.android.vsfx;

import android.content.Context;

import com.galledor.logging.C;
import com.vsfxdaogenerator.DaoSession;
import com.vsfxdaogenerator.VscoEffect;
import com.vsfxdaogenerator.VscoEffectDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class VscoEffectDBManager {

    public static final String TAG = VscoEffectDBManager.class.getSimpleName();

    /**
     * Helper method to perform database operations on a background thread.
     *
     * @param vscoEffects the collection of effects to save to the db.
     * @param listener    the complete listener to notify with the completion or failure of the task.
     */
    public static void saveVscoEffects(final Context context,
                                       final Collection<VscoEffect> vscoEffects,
                                       final OnCompleteListener listener) {
        // Hands the work to SaveVscoEffectsTask, which reports to the listener.
        new SaveVscoEffectsTask(listener, context, vscoEffects).execute();
    }

    /**
     * Insert or replace the collection of {@link com.vsfxdaogenerator.VscoEffect}s to the db.
     *
     * @param vscoEffects the collection of effects to insert/replace to the db.
     * @return true if successful, false otherwise.
     */
    public static boolean saveVscoEffects(Context context, final Collection<VscoEffect> vscoEffects) {
        // Any exception stops the loop, so effects before the failing one stay written while the
        // method returns false.
        try {
            final VsfxGreenDaoHelper greenDaoHelper = VsfxGreenDaoHelper.getInstance(context);
            final DaoSession daoSession = greenDaoHelper.getDaoSession();

            for (final VscoEffect vscoEffect : vscoEffects) {
                // Replaces an existing row with the same key instead of failing on a duplicate.
                daoSession.insertOrReplace(vscoEffect);
            }

            return true;
        } catch (Exception e) {
            C.exe(TAG, "An exception occurred while saving VscoEffects", e);
            return false;
        }
    }

    /**
     * Insert or replace a {@link com.vsfxdaogenerator.VscoEffect} to the db.
     *
     * @param vscoEffect the effect to insert/replace to the db.
     * @return true if successful, false otherwise.
     */
    public static boolean saveVscoEffect(Context context, final VscoEffect vscoEffect) {
        try {
            final VsfxGreenDaoHelper greenDaoHelper = VsfxGreenDaoHelper.getInstance(context);
            final DaoSession vscoDaoSession = greenDaoHelper.getDaoSession();

            vscoDaoSession.insertOrReplace(vscoEffect);
            return true;
        } catch (Exception e) {
            C.exe(TAG, "An exception occurred while saving a VscoEffect", e);
            return false;
        }
    }

    /**
     * Deletes the row matching the entity. A failure is only logged, and the caller cannot tell.
     */
    public static void removeVscoEffect(final VscoEffect vscoEffect, final Context context) {
        try {
            final VsfxGreenDaoHelper greenDaoHelper = VsfxGreenDaoHelper.getInstance(context);
            final DaoSession daoSession = greenDaoHelper.getDaoSession();
            final VscoEffectDao vscoEffectDao = daoSession.getVscoEffectDao();

            vscoEffectDao.delete(vscoEffect);
        } catch (Exception ex) {
            C.exe(TAG, "An exception was caught in removeVscoEffect.", ex);
        }
    }

    public static List<VscoEffect> getAllToolEffects(HashSet<String> enabledToolKeys, Context context) {
        List<VscoEffect> vscoEffects;
        try {
            final VsfxGreenDaoHelper greenDaoHelper = VsfxGreenDaoHelper.getInstance(context);
            final DaoSession vscoDaoSession = greenDaoHelper.getDaoSession();
            final VscoEffectDao vscoEffectDao = vscoDaoSession.getVscoEffectDao();
            QueryBuilder<VscoEffect> queryBuilder = vscoEffectDao.queryBuilder();

            // Rows must be tools and have a key in enabledToolKeys. The enabled flag is not
            // checked.
            vscoEffects = queryBuilder.where(VscoEffectDao.Properties.IsTool.eq(true)).
                    where(VscoEffectDao.Properties.Key.in(enabledToolKeys)).
                    orderAsc(VscoEffectDao.Properties.Order).
                    list();

        } catch (Exception ex) {
            C.exe(TAG, "An exception was caught in getAllToolEffects.", ex);
            // On failure the caller gets an empty, modifiable list, never null.
            vscoEffects = new ArrayList<>();
        }

        return vscoEffects;
    }

    public static List<VscoEffect> getAllPresetEffects(HashSet<String> enabledPresetKeys, Context context) {
        List<VscoEffect> vscoEffects;
        try {
            final VsfxGreenDaoHelper greenDaoHelper = VsfxGreenDaoHelper.getInstance(context);
            final DaoSession vscoDaoSession = greenDaoHelper.getDaoSession();
            final VscoEffectDao vscoEffectDao = vscoDaoSession.getVscoEffectDao();
            final QueryBuilder<VscoEffect> queryBuilder = vscoEffectDao.queryBuilder();

            // Same filter as getAllToolEffects, but for non-tool rows.
            vscoEffects = queryBuilder.where(VscoEffectDao.Properties.IsTool.eq(false)).
                    where(VscoEffectDao.Properties.Key.in(enabledPresetKeys)).
                    orderAsc(VscoEffectDao.Properties.Order).
                    list();

        } catch (Exception ex) {
            C.exe(TAG, "An exception was caught in getAllPresetEffects.", ex);
            vscoEffects = new ArrayList<>();
        }

        return vscoEffects;
    }

    public static void saveVscoEffectsInOrder(List<VscoEffect> vscoEffects, Context context) {
        //re-order
        for (int i = 0; i < vscoEffects.size(); i++) {
            // Orders are 1-based and follow list position. For example, [c1 with order 5, b1 with
            // order 2] becomes c1 = 1, b1 = 2. The passed entities themselves are changed.
            vscoEffects.get(i).setOrder(i + 1);
        }

        // The success flag is not returned, so the caller cannot tell if the save failed.
        saveVscoEffects(context, vscoEffects);

    }

    public static VscoEffect getVscoEffect(String effectKey, Context context) {
        try {
            final VsfxGreenDaoHelper greenDaoHelper = VsfxGreenDaoHelper.getInstance(context);
            final DaoSession vscoDaoSession = greenDaoHelper.getDaoSession();
            final VscoEffectDao vscoEffectDao = vscoDaoSession.getVscoEffectDao();
            final QueryBuilder<VscoEffect> queryBuilder = vscoEffectDao.queryBuilder();
            // Matches by key only, so tools and presets are both searched.
            final List<VscoEffect> vscoEffects = queryBuilder.where(VscoEffectDao.Properties.Key.eq(effectKey)).list();
            // If several rows share the key, the first one the query returns is used. No match
            // gives null.
            final VscoEffect vscoEffect = vscoEffects.size() > 0 ? vscoEffects.get(0) : null;

            return vscoEffect;
        } catch (Exception ex) {
            C.exe(TAG, "An exception was caught in getVscoEffect.", ex);
            return null;
        }
    }

    public static List<VscoEffect> getEnabledToolEffects(HashSet<String> enabledToolKeys, Context context) {
        List<VscoEffect> vscoEffects;
        try {
            final VsfxGreenDaoHelper greenDaoHelper = VsfxGreenDaoHelper.getInstance(context);
            final DaoSession vscoDaoSession = greenDaoHelper.getDaoSession();
            final VscoEffectDao vscoEffectDao = vscoDaoSession.getVscoEffectDao();
            final QueryBuilder<VscoEffect> queryBuilder = vscoEffectDao.queryBuilder();

            // Tool rows must also have DisplayTopLevel and Enabled set, on top of being in the key
            // set.
            vscoEffects = queryBuilder.where(VscoEffectDao.Properties.IsTool.eq(true)).
                    where(VscoEffectDao.Properties.Key.in(enabledToolKeys)).
                    where(VscoEffectDao.Properties.DisplayTopLevel.eq(true)).
                    where(VscoEffectDao.Properties.Enabled.eq(true)).
                    orderAsc(VscoEffectDao.Properties.Order).
                    list();

        } catch (Exception ex) {
            C.exe(TAG, "An exception was caught in getEnabledToolEffects.", ex);
            vscoEffects = new ArrayList<>();
        }

        return vscoEffects;
    }

    public static List<VscoEffect> getEnabledPresetEffects(HashSet<String> enabledPresetKeys, Context context) {
        List<VscoEffect> vscoEffects;
        try {
            final VsfxGreenDaoHelper greenDaoHelper = VsfxGreenDaoHelper.getInstance(context);
            final DaoSession vscoDaoSession = greenDaoHelper.getDaoSession();
            final VscoEffectDao vscoEffectDao = vscoDaoSession.getVscoEffectDao();
            final QueryBuilder<VscoEffect> queryBuilder = vscoEffectDao.queryBuilder();

            // Presets must be Enabled, but DisplayTopLevel is not checked, unlike tools.
            vscoEffects = queryBuilder.where(VscoEffectDao.Properties.IsTool.eq(false)).
                    where(VscoEffectDao.Properties.Key.in(enabledPresetKeys)).
                    where(VscoEffectDao.Properties.Enabled.eq(true)).
                    orderAsc(VscoEffectDao.Properties.Order).
                    list();

        } catch (Exception ex) {
            C.exe(TAG, "An exception was caught in getEnabledPresetEffects.", ex);
            vscoEffects = new ArrayList<>();
        }

        return vscoEffects;
    }
}
