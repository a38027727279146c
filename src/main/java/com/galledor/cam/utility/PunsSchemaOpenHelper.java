/*
 * Upgrades the database behind PunsEventDao by dropping and recreating the PunsEvent table, so
 * rows in that table do not survive an upgrade.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galledor.logging.C;
import com.galledor.cam.vscodaogenerator.DaoMaster;
import com.galledor.cam.vscodaogenerator.PunsEventDao;

final class PunsSchemaOpenHelper extends DaoMaster.OpenHelper
{
	public PunsSchemaOpenHelper(Context paramContext, String paramString) { super(paramContext, paramString, null); }

	public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
	{
		// New versions above 1003 have no upgrade path here and stop with an exception.
		if(paramInt2 > 1001 + 2)
			throw new RuntimeException("Database schema version has been updated so we should handle the upgrade here.");
		// Switches on old version plus one with fall-through: from 1000 it logs, then drops and
		// recreates; from 1001 or 1002 it only drops and recreates; any other old version does
		// nothing.
		switch (1 + paramInt1)
		{
			case 1001:
				C.i(GreenDAOHelper.LOG_TAG, "Upgrading schema to version 1001.");
			case 1002:
			case 1003:
				C.i(GreenDAOHelper.LOG_TAG, "Upgrading schema to version 1003 by dropping and adding PunsEvent table");
				PunsEventDao.dropTable(paramSQLiteDatabase, true);
				PunsEventDao.createTable(paramSQLiteDatabase, false);
		}
	}
}
