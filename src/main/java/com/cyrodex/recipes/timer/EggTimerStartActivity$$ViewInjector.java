/*
 * Binds the activity's view fields and click handlers to views in its inflated layout, and clears
 * those fields again. inject looks up each id through the Finder, which fails when a required view
 * is absent, and casts it to the field's type. For some views it also attaches listeners that
 * forward to the activity's handler methods. The text passed with each lookup names the field and
 * methods involved, so a missing view can be reported clearly. reset nulls every bound field but
 * leaves the listeners on the views.
 */
package com.cyrodex.recipes.timer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrodex.recipes.R;

public class EggTimerStartActivity$$ViewInjector<T extends com.cyrodex.recipes.timer.EggTimerStartActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view variable is reused for every lookup, and each listener below is attached to the
        // view found just before it.
        view = finder.findRequiredView(source, R.id.playButton, "field 'playButton'");
        target.playButton = finder.castView(view, R.id.playButton, "field 'playButton'");
        view = finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
        target.nameTextView = finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
        // The hours, minutes and seconds fields are bound to ids ending in TextView, so the field
        // names and the ids differ; search by id when changing the layout.
        view = finder.findRequiredView(source, R.id.hoursTextView, "field 'hoursEditText'");
        target.hoursEditText = finder.castView(view, R.id.hoursTextView, "field 'hoursEditText'");
        view = finder.findRequiredView(source, R.id.minutesTextView, "field 'minutesEditText'");
        target.minutesEditText = finder.castView(view, R.id.minutesTextView, "field 'minutesEditText'");
        view = finder.findRequiredView(source, R.id.secondsTextView, "field 'secondsEditText'");
        target.secondsEditText = finder.castView(view, R.id.secondsTextView, "field 'secondsEditText'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.defaultTimeTextView, "field 'defaultTimeTextView'");
        target.defaultTimeTextView = finder.castView(view, R.id.defaultTimeTextView, "field 'defaultTimeTextView'");
        // One lookup serves the list field and both item listeners, so its description names all
        // three.
        view = finder.findRequiredView(source, R.id.eggTimerSideListView, "field 'timersSideListView', method 'onSideListItemClickListener', and method 'onLongItemClickListener'");
        target.timersSideListView = finder.castView(view, R.id.eggTimerSideListView, "field 'timersSideListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(
                    AdapterView<?> parent,
                    View itemView,
                    int position,
                    long id
                ) {
                    // position is passed unchanged, so position 0 is the list's header row and
                    // timers start at 1.
                    target.onSideListItemClickListener(position);
                }
            });
        ((AdapterView<?>) view).setOnItemLongClickListener(
            new AdapterView.OnItemLongClickListener() {
                @Override public boolean onItemLongClick(
                    AdapterView<?> parent,
                    View itemView,
                    int position,
                    long id
                ) {
                    // The handler's return value decides whether the long press is consumed; when
                    // it is true, no normal item click follows the long press.
                    return target.onLongItemClickListener(parent, position);
                }
            });
        view = finder.findRequiredView(source, R.id.actionBarEggTimerSave, "field 'saveTimer' and method 'saveClickListener'");
        target.saveTimer = finder.castView(view, R.id.actionBarEggTimerSave, "field 'saveTimer'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View v
                ) {
                    target.saveClickListener();
                }
            });
        view = finder.findRequiredView(source, R.id.actionBarEggTimerToggle, "field 'timersToggle' and method 'timersSideDrawerClickListener'");
        target.timersToggle = finder.castView(view, R.id.actionBarEggTimerToggle, "field 'timersToggle'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View v
                ) {
                    // castParam checks that the clicked view is an ImageView before passing it on,
                    // and names the handler and parameter if that cast fails.
                    target.timersSideDrawerClickListener(
                        finder.<ImageView>castParam(v, "doClick", 0, "timersSideDrawerClickListener", 0)
                    );
                }
            });
        view = finder.findRequiredView(source, R.id.timerCover, "field 'timerCover' and method 'onTimerClick'");
        target.timerCover = finder.castView(view, R.id.timerCover, "field 'timerCover'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View v
                ) {
                    target.onTimerClick();
                }
            });
        view = finder.findRequiredView(source, R.id.eggTimerSideDrawerLayout, "field 'eggTimersDrawerLayout'");
        target.eggTimersDrawerLayout = finder.castView(view, R.id.eggTimerSideDrawerLayout, "field 'eggTimersDrawerLayout'");
        // The back button is bound only to a listener and has no field, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View v
                ) {
                    target.onBackPressed();
                }
            });
    }

    /**
     * Only the fields are cleared; the listeners stay on the views and still reference the target.
     */
    @Override public void reset(T target) {
        target.playButton = null;
        target.nameTextView = null;
        target.hoursEditText = null;
        target.minutesEditText = null;
        target.secondsEditText = null;
        target.progressBar = null;
        target.defaultTimeTextView = null;
        target.timersSideListView = null;
        target.saveTimer = null;
        target.timersToggle = null;
        target.timerCover = null;
        target.eggTimersDrawerLayout = null;
    }
}
