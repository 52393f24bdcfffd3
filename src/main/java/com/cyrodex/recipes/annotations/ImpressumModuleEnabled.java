/*
 * Runtime-retained injection qualifier that selects one of several same-typed bindings by
 * annotation.
 */
package com.cyrodex.recipes.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ImpressumModuleEnabled {
}
