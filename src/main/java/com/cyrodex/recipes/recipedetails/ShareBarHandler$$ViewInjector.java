/*
 * Binds the seven share-bar icon fields of a ShareBarHandler to ImageViews found under the source
 * view. Each icon is required, so a layout missing any of the ids makes the whole inject fail.
 * reset sets all seven fields back to null so the handler no longer holds any views.
 */
package com.cyrodex.recipes.recipedetails;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

// Generated code from Butter Knife. Do not modify!
public class ShareBarHandler$$ViewInjector<T extends com.cyrodex.recipes.recipedetails.ShareBarHandler> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast to the field's type. A view that is not an ImageView
    // fails in castView, and the field name is given in the error.
    view = finder.findRequiredView(source, R.id.share_fb, "field 'shareFb'");
    target.shareFb = finder.castView(view, R.id.share_fb, "field 'shareFb'");
    view = finder.findRequiredView(source, R.id.share_twitter, "field 'shareTwitter'");
    target.shareTwitter = finder.castView(view, R.id.share_twitter, "field 'shareTwitter'");
    view = finder.findRequiredView(source, R.id.share_email, "field 'shareEmail'");
    target.shareEmail = finder.castView(view, R.id.share_email, "field 'shareEmail'");
    view = finder.findRequiredView(source, R.id.share_favorites, "field 'shareFavorites'");
    target.shareFavorites = finder.castView(view, R.id.share_favorites, "field 'shareFavorites'");
    view = finder.findRequiredView(source, R.id.share_shoppinglist, "field 'shareShoppingList'");
    target.shareShoppingList = finder.castView(view, R.id.share_shoppinglist, "field 'shareShoppingList'");
    view = finder.findRequiredView(source, R.id.share_whatsapp, "field 'shareWhatsApp'");
    target.shareWhatsApp = finder.castView(view, R.id.share_whatsapp, "field 'shareWhatsApp'");
    view = finder.findRequiredView(source, R.id.share_instagram, "field 'shareInstagram'");
    target.shareInstagram = finder.castView(view, R.id.share_instagram, "field 'shareInstagram'");
  }

  /**
   * Called through ButterKnife.reset from disposeView. After this, any method that touches these
   * fields hits a null.
   */
  @Override public void reset(T target) {
    target.shareFb = null;
    target.shareTwitter = null;
    target.shareEmail = null;
    target.shareFavorites = null;
    target.shareShoppingList = null;
    target.shareWhatsApp = null;
    target.shareInstagram = null;
  }
}
