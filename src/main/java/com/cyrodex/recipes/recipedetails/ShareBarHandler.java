/*
 * Manages the recipe share bar. The factory injects the seven icon views from an anchor view,
 * attaches click listeners and hides the Twitter and Instagram icons. The two image setters switch
 * the favorites and shopping-list icons between active and plain drawables, and hide and show
 * toggle the whole anchor. After disposeView the fields and root are null. The setters then catch
 * and log the resulting NullPointerException, but hide and show throw it.
 */
package com.cyrodex.recipes.recipedetails;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.R;

import timber.log.Timber;

public class ShareBarHandler {
    @InjectView(R.id.share_fb)
    ImageView shareFb;
    @InjectView(R.id.share_twitter)
    ImageView shareTwitter;
    @InjectView(R.id.share_email)
    ImageView shareEmail;
    @InjectView(R.id.share_favorites)
    ImageView shareFavorites;
    @InjectView(R.id.share_shoppinglist)
    ImageView shareShoppingList;
    @InjectView(R.id.share_whatsapp)
    ImageView shareWhatsApp;
    @InjectView(R.id.share_instagram)
    ImageView shareInstagram;
    /**
     * The anchor view, kept so that hide and show can change the visibility of the whole bar.
     */
    View root;

    public void setFavoriteImage(boolean isFav) {

        try {
            if (isFav) {
                shareFavorites.setImageResource(R.drawable.share_favorites_activ);
            } else {
                shareFavorites.setImageResource(R.drawable.share_favorites);
            }
        } catch (NullPointerException ex) {
            Timber.e(ex, "like below");
        }
    }

    public void setShoppingListImage(boolean isOnList) {

        try {
            if (isOnList) {
                shareShoppingList.setImageResource(R.drawable.share_shoppinglist_activ);
            } else {
                shareShoppingList.setImageResource(R.drawable.share_shoppinglist);
            }
        } catch (NullPointerException ex) {
            Timber.e(ex, "shareShoppingList view is empty, probably user moved to different recipe and system disposed it");
        }

    }

    /**
     * Injection runs first, so the icon fields are set before the factory uses them.
     */
    ShareBarHandler(View anchor) {
        ButterKnife.inject(this, anchor);
        this.root = anchor;
    }

    /**
     * Releases all view references. Only the two image setters still tolerate being called after
     * this.
     */
    public void disposeView() {
        ButterKnife.reset(this);
        root = null;
    }

    /**
     * The Twitter and Instagram icons are set to GONE, so they take no space in the bar.
     */
    public static ShareBarHandler shareBarFactory(View anchor, View.OnClickListener favsListener, View.OnClickListener shoppingListViewListener, View.OnClickListener sendEmailListener, View.OnClickListener sendTwitterListener, View.OnClickListener sendFBListener, View.OnClickListener sendWhatsAppListener, View.OnClickListener sendInstagramListener) {
        ShareBarHandler barHandler = new ShareBarHandler(anchor);

        barHandler.shareFavorites.setOnClickListener(favsListener);
        barHandler.shareShoppingList.setOnClickListener(shoppingListViewListener);
        barHandler.shareEmail.setOnClickListener(sendEmailListener);

        barHandler.shareTwitter.setVisibility(View.GONE);

        barHandler.shareFb.setOnClickListener(sendFBListener);

        barHandler.shareWhatsApp.setOnClickListener(sendWhatsAppListener);

        barHandler.shareInstagram.setVisibility(View.GONE);
        return barHandler;
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    public void show() {
        root.setVisibility(View.VISIBLE);
    }
}
