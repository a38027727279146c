package com.galledor.cam.dagger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope for references that are created once for the lifetime of the application.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope
{
}
