/*
 * Binds the activity's view fields to views in the inflated layout and wires the newsletter
 * button's click handler. inject looks up each id through the ButterKnife Finder, casts the view
 * to the field's declared type and stores it. reset sets the same 23 fields back to null. The
 * activity calls ButterKnife.inject(this, container) in onCreate, and that call runs inject, so
 * these fields are usable only after it.
 */
package com.cyrodex.recipes.recipedetails;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.CirclePageIndicator;

public class RecipeDetailsActivity$$ViewInjector<T extends RecipeDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the root passed to ButterKnife.inject. Here that is the activity's container view,
   * and the Finder knows how to search it for ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the description text when the id is
    // absent. A layout that lacks any of these ids therefore fails during inject rather than at a
    // later field access.
    view = finder.findRequiredView(source, R.id.recipeImageImageView, "field 'recipeMainImageView'");
    // castView converts the found view to the field's declared type, ImageView here. A mismatch is
    // reported with the id and the same description.
    target.recipeMainImageView = finder.castView(view, R.id.recipeImageImageView, "field 'recipeMainImageView'");
    view = finder.findRequiredView(source, R.id.recipeIncludedTitleLarge, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.recipeIncludedTitleLarge, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.difficultyImageView, "field 'difficultyImageView'");
    target.difficultyImageView = finder.castView(view, R.id.difficultyImageView, "field 'difficultyImageView'");
    view = finder.findRequiredView(source, R.id.difficultyTextView, "field 'difficultyTextView'");
    target.difficultyTextView = finder.castView(view, R.id.difficultyTextView, "field 'difficultyTextView'");
    view = finder.findRequiredView(source, R.id.preparationTimeImageView, "field 'preparationTimeImageView'");
    target.preparationTimeImageView = finder.castView(view, R.id.preparationTimeImageView, "field 'preparationTimeImageView'");
    view = finder.findRequiredView(source, R.id.preparationTimeTextView, "field 'preparationTimeTextView'");
    target.preparationTimeTextView = finder.castView(view, R.id.preparationTimeTextView, "field 'preparationTimeTextView'");
    view = finder.findRequiredView(source, R.id.peculiarityLayout, "field 'peculiarityLayout'");
    target.peculiarityLayout = finder.castView(view, R.id.peculiarityLayout, "field 'peculiarityLayout'");
    view = finder.findRequiredView(source, R.id.peculiarityView, "field 'peculiarityView'");
    target.peculiarityView = finder.castView(view, R.id.peculiarityView, "field 'peculiarityView'");
    view = finder.findRequiredView(source, R.id.peculiarityTextView, "field 'peculiarityTextView'");
    target.peculiarityTextView = finder.castView(view, R.id.peculiarityTextView, "field 'peculiarityTextView'");
    view = finder.findRequiredView(source, R.id.recipeDetailsLinks, "field 'recipeLinksView'");
    target.recipeLinksView = finder.castView(view, R.id.recipeDetailsLinks, "field 'recipeLinksView'");
    // middleLayout is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.recipeMiddleLayout, "field 'middleLayout'");
    target.middleLayout = view;
    // bottomLayout is likewise a plain View that the activity only shows and hides.
    view = finder.findRequiredView(source, R.id.recipeBottomLayout, "field 'bottomLayout'");
    target.bottomLayout = view;
    view = finder.findRequiredView(source, R.id.recipeDetailsShareBarButton, "field 'shareGeneralImageView'");
    target.shareGeneralImageView = finder.castView(view, R.id.recipeDetailsShareBarButton, "field 'shareGeneralImageView'");
    view = finder.findRequiredView(source, R.id.mainContentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.mainContentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.basicLayout, "field 'basicLayout'");
    target.basicLayout = finder.castView(view, R.id.basicLayout, "field 'basicLayout'");
    // The WebView that the activity loads the embedded video page into. It is shown in place of
    // the main image when a recipe has a video.
    view = finder.findRequiredView(source, R.id.youtubeWebView, "field 'youtubeWebView'");
    target.youtubeWebView = finder.castView(view, R.id.youtubeWebView, "field 'youtubeWebView'");
    // The pager and the indicator on the next lookup are linked by the activity after a recipe
    // with tips arrives.
    view = finder.findRequiredView(source, R.id.recipeDetailsTipsPager, "field 'tipsPager'");
    target.tipsPager = finder.castView(view, R.id.recipeDetailsTipsPager, "field 'tipsPager'");
    view = finder.findRequiredView(source, R.id.recipeDetailsTipsPagerIndicator, "field 'tipsPagerIndicator'");
    target.tipsPagerIndicator = finder.castView(view, R.id.recipeDetailsTipsPagerIndicator, "field 'tipsPagerIndicator'");
    view = finder.findRequiredView(source, R.id.recipeDetailsTipsMainLayout, "field 'tipsMainLayout'");
    target.tipsMainLayout = finder.castView(view, R.id.recipeDetailsTipsMainLayout, "field 'tipsMainLayout'");
    view = finder.findRequiredView(source, R.id.recipeDetailsTipsImage, "field 'tipsImage'");
    target.tipsImage = finder.castView(view, R.id.recipeDetailsTipsImage, "field 'tipsImage'");
    // headerBar and belowBar are hidden in landscape and shown again in portrait by the activity's
    // configuration handler.
    view = finder.findRequiredView(source, R.id.headerBar, "field 'headerBar'");
    target.headerBar = finder.castView(view, R.id.headerBar, "field 'headerBar'");
    view = finder.findRequiredView(source, R.id.belowBar, "field 'belowBar'");
    target.belowBar = finder.castView(view, R.id.belowBar, "field 'belowBar'");
    view = finder.findRequiredView(source, R.id.mainFrame, "field 'mainFrame'");
    target.mainFrame = finder.castView(view, R.id.mainFrame, "field 'mainFrame'");
    // The newsletter button is not stored in any field. It only receives the click listener below.
    view = finder.findRequiredView(source, R.id.recipeDetailsNewsletterSubscribe, "method 'subscribeToNewsletter'");
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap starts the newsletter intent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is final, so the listener keeps a reference to the activity for as long as the
        // view holds it.
        target.subscribeToNewsletter();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listener set in inject stays attached to the
   * newsletter button.
   */
  @Override public void reset(T target) {
    target.recipeMainImageView = null;
    target.titleTextView = null;
    target.difficultyImageView = null;
    target.difficultyTextView = null;
    target.preparationTimeImageView = null;
    target.preparationTimeTextView = null;
    target.peculiarityLayout = null;
    target.peculiarityView = null;
    target.peculiarityTextView = null;
    target.recipeLinksView = null;
    target.middleLayout = null;
    target.bottomLayout = null;
    target.shareGeneralImageView = null;
    target.contentLayout = null;
    target.basicLayout = null;
    target.youtubeWebView = null;
    target.tipsPager = null;
    target.tipsPagerIndicator = null;
    target.tipsMainLayout = null;
    target.tipsImage = null;
    target.headerBar = null;
    target.belowBar = null;
    target.mainFrame = null;
  }
}
