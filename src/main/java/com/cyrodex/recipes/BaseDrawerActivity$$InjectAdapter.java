/*
 * Fills the four injected fields of a BaseDrawerActivity from the object graph. attach must run
 * first: it asks the linker for one binding per field, keyed by the type's name. getDependencies
 * reports those same bindings as member-injection dependencies. injectMembers then copies each
 * binding's current value into the matching activity field, which BaseDrawerActivity.onCreate
 * reads right after its inject call.
 */
package com.cyrodex.recipes;

import android.hardware.SensorManager;

import com.cyrodex.recipes.timer.RxEggTimersBus;
import com.cyrodex.recipes.tracker.Tracker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseDrawerActivity$$InjectAdapter extends Binding<BaseDrawerActivity> implements MembersInjector<BaseDrawerActivity> {
  private Binding<AppContainer> appContainer;
  private Binding<Tracker> tracker;
  private Binding<SensorManager> mSensorManager;
  private Binding<RxEggTimersBus> eggTimersBus;

  public BaseDrawerActivity$$InjectAdapter() {
    // The key names member injection for BaseDrawerActivity. The null provide key means this
    // binding only fills fields of an existing instance and never constructs one, and false marks
    // it as not a singleton.
    super(null, "members/com.cyrodex.recipes.BaseDrawerActivity", false, BaseDrawerActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    appContainer = (Binding<AppContainer>) linker.requestBinding("com.cyrodex.recipes.AppContainer", BaseDrawerActivity.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.cyrodex.recipes.tracker.Tracker", BaseDrawerActivity.class, getClass().getClassLoader());
    mSensorManager = (Binding<SensorManager>) linker.requestBinding("android.hardware.SensorManager", BaseDrawerActivity.class, getClass().getClassLoader());
    eggTimersBus = (Binding<RxEggTimersBus>) linker.requestBinding("com.cyrodex.recipes.timer.RxEggTimersBus", BaseDrawerActivity.class, getClass().getClassLoader());
  }


  /**
   * Adds the bindings needed for member injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appContainer);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(mSensorManager);
    injectMembersBindings.add(eggTimersBus);
  }

  /**
   * Injects the {@code @Inject} annotated fields in the given instance.
   *
   * @param object An object to inject fields into.
   */
  @Override
  public void injectMembers(BaseDrawerActivity object) {
    // These assignments reach the package-private @Inject fields directly, so the field names and
    // visibility in BaseDrawerActivity must stay in step with this method.
    object.appContainer = appContainer.get();
    object.tracker = tracker.get();
    object.mSensorManager = mSensorManager.get();
    object.eggTimersBus = eggTimersBus.get();
  }
}
