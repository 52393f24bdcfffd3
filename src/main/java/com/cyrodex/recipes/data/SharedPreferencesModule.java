/*
 * Supplies the app-wide SharedPreferences as one singleton. It opens a fixed preference file in
 * private mode from the Context that ContextModule provides.
 */
package com.cyrodex.recipes.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrodex.recipes.ContextModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
		includes = {ContextModule.class},
		library = true
)
public class SharedPreferencesModule {
    public SharedPreferencesModule(){

    }

    @Provides
	@Singleton
	public SharedPreferences provideSharedPreferences(final Context context) {
		return context.getSharedPreferences("DrCyrodex", Context.MODE_PRIVATE);
	}
}
