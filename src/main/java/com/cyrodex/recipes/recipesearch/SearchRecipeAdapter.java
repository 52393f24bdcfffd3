/*
 * Adapts a list of recipe search results to rows of the search ListView. Each row's
 * RecipeViewHolder is reused through the view's tag, so only new rows are inflated and have their
 * views looked up.
 */
package com.cyrodex.recipes.recipesearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchRecipeAdapter extends ArrayAdapter<RecipeSearchResult> {

    private LayoutInflater mInflater;
    private Picasso picasso;

    public SearchRecipeAdapter(Context context, List<RecipeSearchResult> albums, Picasso picasso) {
        // The resource id 0 is never used for inflation, because getView is overridden.
        super(context, 0, albums);
        mInflater = LayoutInflater.from(context);
        this.picasso = picasso;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecipeViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_search_result, parent, false);
            holder = new RecipeViewHolder((LinearLayout) convertView, picasso);
            // The tag is what lets a recycled convertView find its holder again in the else
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (RecipeViewHolder) convertView.getTag();
        }

        // Setup.
        holder.bind(getItem(position), position);

        return holder.rootView;
    }
}
