/*
 * Turns each ShoppingListItem into a row that shows its name and picture. Recycled rows keep a
 * ViewHolder in their tag, so each row's child views are looked up only once. Pictures load
 * through the Picasso instance passed in, and the items come from the list given to the
 * constructor.
 */
package com.cyrodex.recipes.shoppinglist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShoppingListAdapter extends ArrayAdapter<ShoppingListItem> {

    private LayoutInflater mInflater;
    private Picasso picasso;

    public ShoppingListAdapter(Context context, List<ShoppingListItem> objects, Picasso picasso) {
        // The resource id is 0 because getView inflates list_item_shopping_list itself, so
        // ArrayAdapter's own view creation is never used.
        super(context, 0, objects);
        this.picasso=picasso;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Passing the parent with false gives the row the parent's layout parameters without
            // attaching it, since the list view attaches rows itself.
            View v = mInflater.inflate(R.layout.list_item_shopping_list, parent, false);
            holder = ViewHolder.create((LinearLayout) v);
           v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        ShoppingListItem item = getItem(position);
        holder.shoppingListName.setText(item.getName());

        // A non-empty URL is loaded with the placeholder shown meanwhile. A null or empty URL
        // loads the placeholder drawable as the image, bypassing the memory cache.
        if(!TextUtils.isEmpty(item.getPictureUrl())){
            picasso.load(item.getPictureUrl()).placeholder(R.drawable.placeholder_img).into(holder.shoppingListImage);
        }else{
            picasso.load(R.drawable.placeholder_img).skipMemoryCache().into(holder.shoppingListImage);
        }

        return holder.rootView;
    }

    /**
     * Caches a row's root, image and name views. create casts the root to LinearLayout, so the row
     * layout's root must be one.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final ImageView shoppingListImage;
        public final TextView shoppingListName;


        private ViewHolder(LinearLayout rootView, ImageView shoppingListImage, TextView shoppingListName) {
            this.rootView = rootView;
            this.shoppingListImage=shoppingListImage;
            this.shoppingListName=shoppingListName;
        }

        public static ViewHolder create(LinearLayout rootView) {
            ImageView shoppingListImage = (ImageView) rootView.findViewById(R.id.shoppingListImage);
            TextView shoppingListName = (TextView) rootView.findViewById(R.id.shoppingListName);

            return new ViewHolder(rootView, shoppingListImage, shoppingListName);
        }
    }


}
