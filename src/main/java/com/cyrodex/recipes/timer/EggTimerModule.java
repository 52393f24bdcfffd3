/*
 * Dagger 1 module supplying two singletons to EggTimerStartActivity and TimerLoop, both built from
 * an injected Context: a regex that finds durations in text, and a partial wake lock.
 */
package com.cyrodex.recipes.timer;

import android.content.Context;
import android.os.PowerManager;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;
import dagger.Provides;

import java.util.regex.Pattern;

import javax.inject.Singleton;

/**
 * A module holding internal, application dependencies for Egg Timer components.
 */
@Module(
        injects = {
                EggTimerStartActivity.class, TimerLoop.class
        },
        includes = {
                DataModule.class, DrCyrodexAppModule.class
        },
        library = true
)
public class EggTimerModule {

    @Provides
    @Singleton
    Pattern timerPatternProvider(final Context context) {
        // The groups are leading whitespace, a number made of digits and ½, whitespace, and one of
        // three localized unit words, so a match needs whitespace on both sides of the number.
        return Pattern.compile("(\\s+)([0-9½]+)(\\s+)(" + context.getString(R.string.timer_parser_hours) + "|" + context.getString(R.string.timer_parser_minutes) + "|" + context.getString(R.string.timer_parser_seconds) + ")");
    }

    @Provides
    @Singleton
    PowerManager.WakeLock provideWakelock(final Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeup!");
        return wakeLock;
    }

}
