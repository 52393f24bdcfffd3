/*
 * Dagger module that makes PrivacyPolicyActivity injectable, using bindings from DataModule and
 * DrCyrodexAppModule.
 */
package com.cyrodex.recipes.privacypolicy;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

@dagger.Module(
        includes = {DataModule.class, DrCyrodexAppModule.class},
        injects = {
                PrivacyPolicyActivity.class
        }
)
public class PrivacyPolicyModule {
}
