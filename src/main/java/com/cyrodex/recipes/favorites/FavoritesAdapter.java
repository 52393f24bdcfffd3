/*
 * Turns each Favorite in the activity's list into a row showing its name, picture and video badge,
 * and recycles row views through a holder kept in each view's tag. Where the picture comes from
 * depends on the favorite and the network. With no picture address the row gets the placeholder.
 * With a connection, the Global Picasso loads the address behind a placeholder. Without one, the
 * Persist Picasso loads it while skipping the memory cache.
 */
package com.cyrodex.recipes.favorites;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FavoritesAdapter extends ArrayAdapter<Favorite> {

    private LayoutInflater mInflater;
    private Picasso picassoPersist;
    private Picasso picassoGlobal;
    private ConnectionStateMonitor connectionState;

    public FavoritesAdapter(Context context, List<Favorite> items, Picasso picassoPersist, Picasso picassoGlobal, ConnectionStateMonitor connectionState) {
        // Resource id 0 is passed because getView inflates its own layout instead of the
        // ArrayAdapter default one. The list is held by reference, so the activity's changes show
        // after notifyDataSetChanged.
        super(context, 0, items);
        mInflater = LayoutInflater.from(context);
        this.picassoPersist = picassoPersist;
        this.picassoGlobal = picassoGlobal;
        this.connectionState = connectionState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        // A new row is inflated and its children are looked up once into a holder; a recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.list_item_favorites, parent, false);
            // The layout's root must be a LinearLayout, or this cast throws.
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        Favorite item = getItem(position);

        holder.favoriteName.setText(item.getName());
        // TextUtils.isEmpty treats a null address and an empty one alike, so both get the
        // placeholder.
        if (TextUtils.isEmpty(item.getPictureUrl())) {
            picassoPersist.load(R.drawable.placeholder_img).into(holder.favoriteImage);
        } else {

            // The network is checked per row at bind time, so rows drawn before and after a
            // network change can use different loaders.
            if (connectionState.isNetworkAvailable()) {
                picassoGlobal.load(item.getPictureUrl()).placeholder(R.drawable.placeholder_img).into(holder.favoriteImage);
            } else {
                picassoPersist.load(item.getPictureUrl()).skipMemoryCache().into(holder.favoriteImage);
            }
        }

        // Set for every row, with or without a picture, so a recycled row loses the old badge.
        if (item.isVideoRecipe()) {
            holder.videoRecipeImage.setVisibility(View.VISIBLE);
        } else {
            holder.videoRecipeImage.setVisibility(View.GONE);
        }

        return view;

    }

    private static class ViewHolder {
        public final LinearLayout rootView;
        public final ImageView favoriteImage;
        public final TextView favoriteName;
        public final ImageView videoRecipeImage;

        private ViewHolder(LinearLayout rootView, ImageView favoriteImage, TextView favoriteName, ImageView videoRecipeImage) {
            this.rootView = rootView;
            this.favoriteImage = favoriteImage;
            this.favoriteName = favoriteName;
            this.videoRecipeImage = videoRecipeImage;
        }

        /**
         * Any id missing from the row layout leaves its field null, and getView would then
         * dereference it.
         */
        public static ViewHolder create(LinearLayout rootView) {
            ImageView favoriteImage = (ImageView) rootView.findViewById(R.id.favoriteImage);
            TextView favoriteName = (TextView) rootView.findViewById(R.id.favoriteName);
            ImageView videoRecipeImage = (ImageView) rootView.findViewById(R.id.hasVideoImageView);
            return new ViewHolder(rootView, favoriteImage, favoriteName, videoRecipeImage);
        }
    }

}
