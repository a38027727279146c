/*
 * Each ReportJournalActivity builds one component, and its activity-scoped objects last as long as
 * that component.
 */
package com.galledor.cam.article;

import com.galledor.cam.ApiModule;
import com.galledor.cam.ApplicationComponent;
import com.galledor.cam.dagger2.ActivityScope;

import dagger.Component;

/**
 * Built by each ReportJournalActivity to inject itself.
 */
@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = {ReportJournalModule.class, ApiModule.class})
public interface ReportJournalComponent {
    // Sets the activity's injected presenter field.
    void inject(ReportJournalActivity reportJournalActivity);
}
