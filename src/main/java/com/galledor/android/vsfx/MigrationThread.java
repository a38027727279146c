/*
 * Copies the effects database on a background thread through VsfxMigrator, using the context
 * captured at construction.
 */
package com.galledor.android.vsfx;

import android.content.Context;

final class MigrationThread extends Thread {
    final Context context;

    MigrationThread(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        VsfxMigrator.copyEffectsDatabase(this.context);
    }
}
