/*
 * Supplies EggTimerStartActivity instances and fills their injected fields through Dagger's
 * runtime binding graph. attach must run first: it asks the Linker for one binding per injected
 * field, keyed by class name, plus a members-only binding for BaseDrawerActivity. getDependencies
 * then reports those five bindings so the graph can link them. injectMembers pulls a value from
 * each binding into the activity's fields and lets the supertype binding inject the inherited
 * members.
 */
package com.cyrodex.recipes.timer;

import android.os.PowerManager;
import android.view.inputmethod.InputMethodManager;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.data.EggTimerDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EggTimerStartActivity$$InjectAdapter extends Binding<EggTimerStartActivity>
        implements Provider<EggTimerStartActivity>, MembersInjector<EggTimerStartActivity> {

    private Binding<EggTimerDao> eggTimerDao;
    private Binding<TimerLoop> activeTimersSingleton;
    private Binding<InputMethodManager> inputMethodManager;
    private Binding<PowerManager.WakeLock> lock;
    private Binding<BaseDrawerActivity> supertype;

    public EggTimerStartActivity$$InjectAdapter() {
        // The first key provides a whole activity, while the "members/" key only injects into an
        // existing one; false marks the binding as not a singleton.
        super("com.cyrodex.recipes.timer.EggTimerStartActivity", "members/com.cyrodex.recipes.timer.EggTimerStartActivity", false,
                EggTimerStartActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        eggTimerDao = (Binding<EggTimerDao>) linker.requestBinding("com.cyrodex.recipes.data.EggTimerDao", EggTimerStartActivity.class,
                getClass().getClassLoader());
        activeTimersSingleton = (Binding<TimerLoop>) linker.requestBinding("com.cyrodex.recipes.timer.TimerLoop",
                EggTimerStartActivity.class, getClass().getClassLoader());
        inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager",
                EggTimerStartActivity.class, getClass().getClassLoader());
        // Nested classes are keyed by their binary name, so WakeLock is requested with '$' rather
        // than '.'.
        lock = (Binding<PowerManager.WakeLock>) linker.requestBinding("android.os.PowerManager$WakeLock",
                EggTimerStartActivity.class, getClass().getClassLoader());
        // The two extra flags relax the checks on this members-only request, so the parent class
        // can contribute its own injected fields without needing to be injectable on its own.
        supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity",
                EggTimerStartActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five bindings go into the members-injection set and none into the get set, because
        // the activity is built with its plain constructor.
        injectMembersBindings.add(eggTimerDao);
        injectMembersBindings.add(activeTimersSingleton);
        injectMembersBindings.add(inputMethodManager);
        injectMembersBindings.add(lock);
        injectMembersBindings.add(supertype);
    }

    @Override
    public EggTimerStartActivity get() {
        // The fields stay null until injectMembers returns, so nothing may read them inside the
        // constructor.
        EggTimerStartActivity result = new EggTimerStartActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EggTimerStartActivity object) {
        // These assignments need package access to the activity's fields, which is why those
        // fields are not private.
        object.eggTimerDao = eggTimerDao.get();
        object.activeTimersSingleton = activeTimersSingleton.get();
        object.inputMethodManager = inputMethodManager.get();
        object.lock = lock.get();
        // The parent class's members are injected last, after this class's own fields.
        supertype.injectMembers(object);
    }
}
