/*
 * The activity-scoped injection graph for the library and bin selection menus. It draws on the
 * application component, both menu modules and the API module, and each view injects itself
 * through its own overload.
 */
package com.galledor.cam.gallery.selectionmenu;

import com.galledor.cam.ApiModule;
import com.galledor.cam.ApplicationComponent;
import com.galledor.cam.dagger2.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
        LibrarySelectionMenuModule.class,
        BinSelectionMenuModule.class,
        ApiModule.class})
public interface SelectionMenuComponent
{
    void inject(LibrarySelectionMenuView libraryActionMenu);
    void inject(BinSelectionMenuView binActionMenu);
}
