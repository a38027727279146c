package com.galledor.cam.dagger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope for references that are created once per activity.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope
{
}
