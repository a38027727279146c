/*
 * An executor action that preloads the shared static effects instance and returns null; the
 * application submits it at low priority when the VSFX decider flag is off.
 */
package com.galledor.cam;

import com.galledor.cam.executor.Action;
import com.galledor.cam.executor.Priority;

final class EffectsPreloadAction extends Action {
    final VscoCamApplication application;
    EffectsPreloadAction(final VscoCamApplication application, final Priority priority) {
        super(priority, null, null);
        this.application = application;
    }

    @Override
    public final Object execute() {
        VscoCamApplication.effects.preload();
        return null;
    }
}
