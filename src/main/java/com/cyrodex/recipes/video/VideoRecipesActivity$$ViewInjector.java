/*
 * Looks up the activity's views by resource id and stores them in its fields. It also wires the
 * results list so a tapped row reaches onListItemClick. inject must run after the layout holding
 * these ids is in the view tree, because findRequiredView fails when a view is missing. The quoted
 * field text only labels that failure message. reset clears the stored view references.
 */
package com.cyrodex.recipes.video;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class VideoRecipesActivity$$ViewInjector<T extends VideoRecipesActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found View to the field's declared type, here ViewPager, and
        // reuses the id and label if the cast fails.
        target.mPager = finder.castView(finder.findRequiredView(source, R.id.recipesPager, "field 'mPager'"), R.id.recipesPager, "field 'mPager'");
        target.loadingView = finder.findRequiredView(source, R.id.searchResultsLoadingView, "field 'loadingView'");
        target.loadingTemplateAnimation = finder.castView(finder.findRequiredView(source, R.id.loadingTemplateAnimation, "field 'loadingTemplateAnimation'"),
                R.id.loadingTemplateAnimation, "field 'loadingTemplateAnimation'");
        target.loadingTemplateText = finder.castView(finder.findRequiredView(source, R.id.loadingTemplateText, "field 'loadingTemplateText'"),
                R.id.loadingTemplateText, "field 'loadingTemplateText'");
        View view;
        // One lookup serves both the field and the click listener, so the label names both.
        view = finder.findRequiredView(source, R.id.searchResultsListView, "field 'recipesListView' and method 'onListItemClick'");
        target.recipesListView = finder.castView(view, R.id.searchResultsListView, "field 'recipesListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> parent,
                            View itemView,
                            int position,
                            long id
                    ) {
                        // Only the row view and its position are forwarded; the parent and the row
                        // id are dropped.
                        target.onListItemClick(itemView, position);
                    }
                });
    }

    /**
     * Nulls all five view fields but leaves the item click listener on the list view.
     */
    @Override public void reset(T target) {
        target.mPager = null;
        target.loadingView = null;
        target.loadingTemplateAnimation = null;
        target.loadingTemplateText = null;
        target.recipesListView = null;
    }
}
