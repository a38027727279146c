/*
 * Supplies the activity, selection menu view and listener handed in by its owner, and makes a
 * copy-paste controller from the activity's launch intent. The first three are activity-scoped and
 * returned as given. The two list providers are unscoped and return a new empty list per request.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.gallery.copy_paste.CopyPasteController;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class LibrarySelectionMenuModule {

  private LibrarySelectionMenuView view;
  private LibrarySelectionMenuListener listener;
  private Activity activity;

  /**
   * Leaves every field null; asking for the activity, view or listener from a module made this way
   * ends in a NullPointerException from their provider factories.
   */
  public LibrarySelectionMenuModule() {
  }

  public LibrarySelectionMenuModule(Activity activity, LibrarySelectionMenuView view,
                                    LibrarySelectionMenuListener listener) {
    this.activity = activity;
    this.view = view;
    this.listener = listener;
  }

  @ActivityScope
  @Provides
  public Activity provideActivity() {
    return activity;
  }

  @ActivityScope
  @Provides
  public LibrarySelectionMenuView provideLibrarySelectionMenuView() {
    return view;
  }

  @ActivityScope
  @Provides
  public LibrarySelectionMenuListener provideLibrarySelectionMenuListener() {
    return listener;
  }

  @ActivityScope
  @Provides
  public CopyPasteController provideCopyPasteController(Activity activity) {
    // getStringExtra returns null when the launching intent has no copiedImageId extra, and that
    // null is passed to the controller as is.
    String copiedImageId = activity.getIntent().getStringExtra("copiedImageId");
    return new CopyPasteController(activity, copiedImageId);
  }

  /**
   * A new list on each call means no two injection points share the same mutable list.
   */
  @Provides public List<String> provideEmptyListOfStrings() {
    return new ArrayList<>();
  }

  @Provides public List<VscoPhoto> provideEmptyListOfVscoPhotos() {
    return new ArrayList<>();
  }
}
