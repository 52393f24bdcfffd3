/*
 * Dagger 1 binding for TimerLoop, which uses field injection. get calls the no-arg constructor and
 * then fills the five @Inject fields from the bindings resolved in attach. Because construction
 * comes first, those fields are still null while TimerLoop's constructor runs.
 */
package com.cyrodex.recipes.timer;

import android.content.Context;
import android.os.PowerManager;
import android.os.Vibrator;

import com.cyrodex.recipes.data.EggTimerDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates {@link TimerLoop} and injects its members.
 */
public final class TimerLoop$$InjectAdapter extends Binding<TimerLoop>
        implements Provider<TimerLoop>, MembersInjector<TimerLoop> {
    private Binding<EggTimerDao> timerDao;
    private Binding<Vibrator> vibrator;
    private Binding<Context> appContext;
    private Binding<RxEggTimersBus> eggTimersBus;
    private Binding<PowerManager.WakeLock> lock;

    public TimerLoop$$InjectAdapter() {
        // The true marks TimerLoop as a singleton; the "members/" key lets the graph inject fields
        // into an instance that already exists.
        super("com.cyrodex.recipes.timer.TimerLoop", "members/com.cyrodex.recipes.timer.TimerLoop", true, TimerLoop.class);
    }

    @Override
    public void attach(Linker linker) {
        timerDao = (Binding<EggTimerDao>) linker.requestBinding("com.cyrodex.recipes.data.EggTimerDao", TimerLoop.class, getClass().getClassLoader());
        vibrator = (Binding<Vibrator>) linker.requestBinding("android.os.Vibrator", TimerLoop.class, getClass().getClassLoader());
        appContext = (Binding<Context>) linker.requestBinding("android.content.Context", TimerLoop.class, getClass().getClassLoader());
        eggTimersBus = (Binding<RxEggTimersBus>) linker.requestBinding("com.cyrodex.recipes.timer.RxEggTimersBus", TimerLoop.class, getClass().getClassLoader());
        // Uses the same "$" key that the module's wake-lock binding is registered under.
        lock = (Binding<PowerManager.WakeLock>) linker.requestBinding("android.os.PowerManager$WakeLock", TimerLoop.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listed as member-injection dependencies rather than constructor ones, because they are
        // written into fields after construction.
        injectMembersBindings.add(timerDao);
        injectMembersBindings.add(vibrator);
        injectMembersBindings.add(appContext);
        injectMembersBindings.add(eggTimersBus);
        injectMembersBindings.add(lock);
    }

    @Override
    public TimerLoop get() {
        TimerLoop result = new TimerLoop();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(TimerLoop object) {
        // The fields are package-private in TimerLoop, which lets this adapter in the same package
        // assign them directly.
        object.timerDao = timerDao.get();
        object.vibrator = vibrator.get();
        object.appContext = appContext.get();
        object.eggTimersBus = eggTimersBus.get();
        object.lock = lock.get();
    }
}
