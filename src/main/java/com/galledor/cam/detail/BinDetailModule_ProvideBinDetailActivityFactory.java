/*
 * Provides the activity held by BinDetailModule. It rejects a null result with an exception, so a
 * module built with the no-argument constructor fails here.
 */
package com.galledor.cam.detail;

import dagger.internal.Factory;

public final class BinDetailModule_ProvideBinDetailActivityFactory
    implements Factory<BinDetailActivity>
{
    private final BinDetailModule module;

    public BinDetailModule_ProvideBinDetailActivityFactory(
        BinDetailModule module)
    {
        assert module != null;
        this.module = module;
    }

    @Override
    public BinDetailActivity get()
    {
        BinDetailActivity result = module.provideBinDetailActivity();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a " +
                "non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Static shortcut for the constructor.
     */
    public static Factory<BinDetailActivity> create(BinDetailModule module) {
        return new
            BinDetailModule_ProvideBinDetailActivityFactory(module);
    }
};
