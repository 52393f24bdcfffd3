/*
 * Base holder for a row of the search list. The constructor keeps the row layout and the Picasso
 * instance and fills the view fields from that layout. After that, bind can be called again and
 * again to show any recipe in the same row.
 */
package com.cyrodex.recipes.recipesearch;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.squareup.picasso.Picasso;

public abstract class AbsRecipeViewHolder {

    @InjectView(R.id.recipeListImage) public ImageView recipeListImage;
    @InjectView(R.id.recipeListName) public TextView recipeListName;
    @InjectView(R.id.hasVideoImageView) public ImageView hasVideoImageView;
    public LinearLayout rootView;
    private final Picasso picasso;

    protected AbsRecipeViewHolder(LinearLayout rootView, Picasso picasso) {
        this.rootView = rootView;
        this.picasso = picasso;
        // Fills the three @InjectView fields from rootView, and bind depends on them being set.
        ButterKnife.inject(this, rootView);
    }

    public void bind(RecipeSearchResult recipe, int position) {
        recipeListName.setText(recipe.get_source().getTitle());
        // An empty or missing medium image URL loads the placeholder drawable itself, rather than
        // leaving the previous recipe's picture in a recycled row. With a URL, the placeholder
        // shows until the download finishes.
        if(!TextUtils.isEmpty(recipe.get_source().getImage_medium()))
            picasso.load(recipe.get_source().getImage_medium()).placeholder(R.drawable.placeholder_img).into(recipeListImage);
        else
            picasso.load(R.drawable.placeholder_img).into(recipeListImage);
        // A null or empty video list hides the indicator, also on a recycled row.
        if(recipe.get_source().getVideos() != null)
            hasVideoImageView.setVisibility(recipe.get_source().getVideos().length == 0 ? View.GONE : View.VISIBLE);
        else
            hasVideoImageView.setVisibility(View.GONE);
    }
}
