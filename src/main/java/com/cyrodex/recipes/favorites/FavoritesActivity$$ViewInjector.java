/*
 * Binds the favorites layout to FavoritesActivity for ButterKnife: inject finds the list and its
 * empty text in source, stores both in the activity, and sends the list's item clicks and long
 * clicks to the activity's two handlers. reset clears the two fields again.
 */
package com.cyrodex.recipes.favorites;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class FavoritesActivity$$ViewInjector<T extends FavoritesActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with this description when the id is missing, naming the field and both handlers
        // that need the list.
        view = (View)finder.findRequiredView(source, R.id.favoritesListView, "field 'favoritesListView', method 'favoriteItemClick', and method 'favoriteItemLongClick'");
        target.favoritesListView = (ListView)finder.castView(view, R.id.favoritesListView, "field 'favoritesListView'");
        ((AdapterView<?>)view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // The listener holds the final target and passes the four arguments on
                        // unchanged.
                        target.favoriteItemClick(
                                p0,
                                p1,
                                p2,
                                p3
                        );
                    }
                });
        ((AdapterView<?>)view).setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override public boolean onItemLongClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // Whatever the handler returns tells the list whether the long press was
                        // consumed.
                        return target.favoriteItemLongClick(
                                p0,
                                p1,
                                p2,
                                p3
                        );
                    }
                });
        view = (View)finder.findRequiredView(source, R.id.favoritesListEmptyView, "field 'favoritesListEmptyView'");
        target.favoritesListEmptyView = (TextView)finder.castView(view, R.id.favoritesListEmptyView, "field 'favoritesListEmptyView'");
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the listeners set in inject stay on the list view.
        target.favoritesListView = null;
        target.favoritesListEmptyView = null;
    }
}
