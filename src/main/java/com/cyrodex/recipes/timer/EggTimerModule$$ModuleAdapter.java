/*
 * Dagger 1 runtime description of EggTimerModule. It tells the object graph which classes the
 * module injects and which modules it includes, and registers one provides binding for each
 * @Provides method. Each binding resolves its Context dependency through the linker in attach,
 * then calls the matching module method in get. Bindings are keyed by fully qualified type names;
 * keys for member injection take a "members/" prefix, and nested types use "$".
 */
package com.cyrodex.recipes.timer;

import android.content.Context;
import android.os.PowerManager;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;
import java.util.regex.Pattern;

import javax.inject.Provider;

/**
 * A module adapter that describes {@link EggTimerModule} and instantiates it at runtime.
 */
public final class EggTimerModule$$ModuleAdapter extends ModuleAdapter<EggTimerModule> {
    /**
     * Member-injection keys for the two classes listed under injects in the module annotation.
     */
    private static final String[] INJECTS = {
            "members/com.cyrodex.recipes.timer.EggTimerStartActivity",
            "members/com.cyrodex.recipes.timer.TimerLoop",
    };

    private static final Class<?>[] STATIC_INJECTIONS = {
    };

    /**
     * Mirrors the includes list in the module annotation.
     */
    private static final Class<?>[] INCLUDES = {
        DataModule.class, DrCyrodexAppModule.class,
    };

    public EggTimerModule$$ModuleAdapter() {
        // The arguments are, in order: module class, injects, static injections, overrides false,
        // includes, complete true and library true, matching the annotation.
        super(EggTimerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public EggTimerModule newModule() {
        return new EggTimerModule();
    }

    @Override
    public void getBindings(BindingsGroup map, EggTimerModule module) {
        // Both bindings are registered under type-name strings, so any request in this graph for a
        // Pattern or a WakeLock receives the module's instance.
        map.contributeProvidesBinding("java.util.regex.Pattern", new TimerPatternProviderProvidesAdapter(module));
        map.contributeProvidesBinding("android.os.PowerManager$WakeLock", new ProvideWakelockProvidesAdapter(module));
    }

    /**
     * A binding for {@code java.util.regex.Pattern} provided by the module.
     */
    public static final class TimerPatternProviderProvidesAdapter extends ProvidesBinding<Pattern>
            implements Provider<Pattern> {
        private final EggTimerModule module;
        private Binding<Context> context;

        public TimerPatternProviderProvidesAdapter(EggTimerModule module) {
            // The true marks the binding as a singleton, matching @Singleton; the last two strings
            // identify the providing module and method.
            super("java.util.regex.Pattern", true, "com.cyrodex.recipes.timer.EggTimerModule", "timerPatternProvider");
            this.module = module;
            // Library bindings may go unused without graph validation reporting them.
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            // Resolved at link time, so get must not run before attach.
            context = (Binding<Context>) linker.requestBinding("android.content.Context", EggTimerModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Declared so that graph validation sees Context as a dependency of this binding.
            getBindings.add(context);
        }

        @Override
        public Pattern get() {
            return module.timerPatternProvider(context.get());
        }
    }

    /**
     * A binding for {@code android.os.PowerManager.WakeLock} provided by the module.
     */
    public static final class ProvideWakelockProvidesAdapter extends ProvidesBinding<PowerManager.WakeLock>
            implements Provider<PowerManager.WakeLock> {
        private final EggTimerModule module;
        private Binding<Context> context;

        public ProvideWakelockProvidesAdapter(EggTimerModule module) {
            // Same shape as the pattern binding; "$WakeLock" is the binary name of the nested
            // class.
            super("android.os.PowerManager$WakeLock", true, "com.cyrodex.recipes.timer.EggTimerModule", "provideWakelock");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            context = (Binding<Context>) linker.requestBinding("android.content.Context", EggTimerModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(context);
        }

        @Override
        public PowerManager.WakeLock get() {
            return module.provideWakelock(context.get());
        }
    }
}
