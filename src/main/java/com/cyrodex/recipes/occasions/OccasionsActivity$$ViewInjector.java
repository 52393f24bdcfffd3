/*
 * Binds the occasions grid into the activity's gridView field and routes each grid item click to
 * occasionItemClick with the clicked position; reset only clears the field.
 */
package com.cyrodex.recipes.occasions;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class OccasionsActivity$$ViewInjector<T extends OccasionsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView' and method 'occasionItemClick'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the position is forwarded; the activity looks the item up again from the grid's
          // adapter.
          target.occasionItemClick(position);
        }
      });
  }

  @Override public void reset(T target) {
    target.gridView = null;
  }
}
