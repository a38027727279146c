/*
 * Collects the RestAdapterCacheModule for a DaggerApplicationComponent. build() substitutes a new
 * default module when none was set, then passes itself to the component, which reads the module
 * field.
 */
package com.galledor.cam;

public final class DaggerApplicationComponent$Builder {
  RestAdapterCacheModule restAdapterCacheModule;

  /**
   * The extra byte parameter only distinguishes this constructor; it delegates to the private one.
   */
  DaggerApplicationComponent$Builder(byte unused) {
    this();
  }

  private DaggerApplicationComponent$Builder() {  }

  public final ApplicationComponent build() {  
    if (restAdapterCacheModule == null) {
      this.restAdapterCacheModule = new RestAdapterCacheModule();
    }
    return new DaggerApplicationComponent(this, (byte) 0);
  }

  /**
   * An explicit null is rejected instead of silently falling back to the default module in
   * build().
   */
  public final DaggerApplicationComponent$Builder restAdapterCacheModule(RestAdapterCacheModule restAdapterCacheModule) {  
    if (restAdapterCacheModule == null) {
      throw new NullPointerException("restAdapterCacheModule");
    }
    this.restAdapterCacheModule = restAdapterCacheModule;
    return this;
  }
}
