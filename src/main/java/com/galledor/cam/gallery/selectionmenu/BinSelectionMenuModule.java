package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;
import android.content.Context;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.librarybin.BinImageModel;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the activity (as the Context of the bin menus) and a fresh list for the bin share
 * presenter, which the selection replaces later.
 */
@Module
public class BinSelectionMenuModule {

  private Activity activity;

  public BinSelectionMenuModule() {
  }

  public BinSelectionMenuModule(Activity activity) {
    this.activity = activity;
  }

  @ActivityScope
  @Provides
  public Context provideContext() {
    return activity;
  }

  @Provides public List<BinImageModel> provideEmptyListOfBinImageModels() {
    return new ArrayList<>();
  }
}
