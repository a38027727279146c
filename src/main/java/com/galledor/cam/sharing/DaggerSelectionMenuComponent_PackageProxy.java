/*
 * Holds a publicly assignable provider of BinShareMenuPresenter instances; the class declares
 * nothing else.
 */
package com.galledor.cam.sharing;

import javax.inject.Provider;

public final class DaggerSelectionMenuComponent_PackageProxy {
  public Provider<BinShareMenuPresenter> binShareMenuPresenterProvider;
}
