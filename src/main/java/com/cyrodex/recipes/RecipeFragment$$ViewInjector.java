/*
 * Binds the views of an inflated recipe layout to RecipeFragment's view fields and clears them
 * again. inject looks up each of thirteen view ids in the source, casts the result to the field's
 * widget type and assigns it. reset nulls the same thirteen fields, so the fragment holds no views
 * once its view is gone. RecipeFragment triggers inject through ButterKnife.inject in onCreateView
 * and reset through ButterKnife.reset in onDestroyView.
 */
package com.cyrodex.recipes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Butterknife (view injecting)
 */
public class RecipeFragment$$ViewInjector<T extends RecipeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is absent from source, and castView fails if the found
        // view is not of the field's type; the quoted field description is what appears in those
        // failure messages. source is the root view handed to ButterKnife.inject.
        target.recipeNumberView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recipeOrderedNumber, "field 'recipeNumberView'"), R.id.recipeOrderedNumber, "field 'recipeNumberView'");
        target.recipePreparationTimeImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recipePreparationTimeImageView, "field 'recipePreparationTimeImageView'"), R.id.recipePreparationTimeImageView, "field 'recipePreparationTimeImageView'");
        target.recipeDifficultyImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recipeDifficultyImageView, "field 'recipeDifficultyImageView'"), R.id.recipeDifficultyImageView, "field 'recipeDifficultyImageView'");
        target.peculiarityLayout = (TableRow) finder.castView((View) finder.findRequiredView(source, R.id.peculiarityLayout, "field 'peculiarityLayout'"), R.id.peculiarityLayout, "field 'peculiarityLayout'");
        target.peculiarityView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.peculiarityView, "field 'peculiarityView'"), R.id.peculiarityView, "field 'peculiarityView'");
        // From here the id and the field name differ (recipeImageSearch for recipeImageView, the
        // slider arrow ids, hasVideoImageView, the share bar button), and only the id is used for
        // the lookup.
        target.recipeImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recipeImageSearch, "field 'recipeImageView'"), R.id.recipeImageSearch, "field 'recipeImageView'");
        target.recipeTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recipeIncludedTitleLarge, "field 'recipeTitleView'"), R.id.recipeIncludedTitleLarge, "field 'recipeTitleView'");
        target.recipeTipsView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recipeTips, "field 'recipeTipsView'"), R.id.recipeTips, "field 'recipeTipsView'");
        target.recipeDifficulty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recipeDifficulty, "field 'recipeDifficulty'"), R.id.recipeDifficulty, "field 'recipeDifficulty'");
        target.leftArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recipeSliderLeftArrow, "field 'leftArrow'"), R.id.recipeSliderLeftArrow, "field 'leftArrow'");
        target.rightArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recipeSliderRightArrow, "field 'rightArrow'"), R.id.recipeSliderRightArrow, "field 'rightArrow'");
        target.hasVideo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hasVideoImageView, "field 'hasVideo'"), R.id.hasVideoImageView, "field 'hasVideo'");
        target.shareGeneralImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recipeDetailsShareBarButton, "field 'shareGeneralImageView'"), R.id.recipeDetailsShareBarButton, "field 'shareGeneralImageView'");
    }

    @Override
    public void reset(T target) {
        // Nulls every field that inject assigned, in the same order; after this the fragment's
        // view fields stay null until the next inject.
        target.recipeNumberView = null;
        target.recipePreparationTimeImageView = null;
        target.recipeDifficultyImageView = null;
        target.peculiarityLayout = null;
        target.peculiarityView = null;
        target.recipeImageView = null;
        target.recipeTitleView = null;
        target.recipeTipsView = null;
        target.recipeDifficulty = null;
        target.leftArrow = null;
        target.rightArrow = null;
        target.hasVideo = null;
        target.shareGeneralImageView = null;
    }
}
