/*
 * Shows a migration screen and starts a SQLiteMigrator bound to its progress bar whenever the
 * activity resumes. On pause it clears the migration-in-progress setting and finishes itself.
 */
package com.galledor.cam.sync;

import android.os.Bundle;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.library.MigrationProgressBar;
import com.galledor.cam.library.SQLiteMigrator;
import com.galledor.cam.utility.SettingsProcessor;

import com.galledor.cam.R;

public class SQLiteMigrationActivity extends VscoActivity {

    private MigrationProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqlite_migration);
        progressBar = (MigrationProgressBar) findViewById(R.id.migration_progress_bar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // No reference to the migrator is kept. progressBar comes from onCreate, which runs before
        // onResume.
        new SQLiteMigrator(this, progressBar);
    }

    @Override
    public void onPause() {
        super.onPause();
        SettingsProcessor.setMigrationInProgress(getApplicationContext(), false);
        finish();
    }

}
