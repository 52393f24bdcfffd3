/*
 * Binds SpecialActivity's grid by id and routes its item clicks to specialItemClick; reset drops
 * the grid reference.
 */
package com.cyrodex.recipes.special;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class SpecialActivity$$ViewInjector<T extends SpecialActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grid is required, so a layout without it fails at inject time, with the quoted names in
    // the error.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView' and method 'specialItemClick'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the position is forwarded; the parent, item view and id are dropped.
          target.specialItemClick(position);
        }
      });
  }

  @Override public void reset(T target) {
    target.gridView = null;
  }
}
