/*
 * Binds the activity's views once its layout exists. It finds each required view by id and stores
 * it in the matching field. It also wires the list's item long-press and the back image's click to
 * methods on the activity. findRequiredView fails when an id is absent, and the quoted field and
 * method names are used to describe that failure. reset clears the three view fields.
 */
package com.cyrodex.recipes.shoppinglist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrodex.recipes.R;

public class ShoppingListActivity$$ViewInjector<T extends ShoppingListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shoppingCartListView, "field 'shoppingListView' and method 'shoppingListLongClick'");
    target.shoppingListView = finder.castView(view, R.id.shoppingCartListView, "field 'shoppingListView'");
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        return target.shoppingListLongClick(position);
      }
    });
    view = finder.findRequiredView(source, R.id.recipeIncludedTitleLarge, "field 'title'");
    target.title = finder.castView(view, R.id.recipeIncludedTitleLarge, "field 'title'");
    view = finder.findRequiredView(source, R.id.shoppingListBackImage, "field 'backView' and method 'returnToShoppingList'");
    target.backView = finder.castView(view, R.id.shoppingListBackImage, "field 'backView'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs
    // returnToShoppingList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.returnToShoppingList();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.shoppingListView = null;
    target.title = null;
    target.backView = null;
  }
}
