/*
 * Feeds Occasion items to a grid and shows each one as a single image. Rows are inflated from
 * list_item_occasion once and then recycled. A ViewHolder kept in the view's tag means the
 * ImageView lookup happens only on inflation.
 */
package com.cyrodex.recipes.occasions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.Occasion;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OccasionsAdapter extends ArrayAdapter<Occasion> {

    private static class ViewHolder {
        public final FrameLayout rootView;
        public final ImageView imageView;

        private ViewHolder(FrameLayout rootView, ImageView imageView) {
            this.rootView = rootView;
            this.imageView = imageView;
        }

        public static ViewHolder create(FrameLayout rootView) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
            return new ViewHolder(rootView, imageView);
        }

    }
    private LayoutInflater mInflater;

    public OccasionsAdapter(Context context, List<Occasion> occasions) {
        // Resource id 0 is passed because getView inflates its own layout instead of relying on
        // ArrayAdapter's default view creation.
        super(context, 0, occasions);
        mInflater = LayoutInflater.from(context);
    }


    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_occasion, parent, false);
            holder = ViewHolder.create((FrameLayout) convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view always carries the holder that was set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        final Occasion occasion = getItem(position);


        // The placeholder shows until Picasso has loaded the occasion's image; loading into a
        // reused ImageView replaces any request made for its previous position.
        Picasso.with(getContext()).
                load(occasion.getImage()).
                placeholder(R.drawable.occasion_blank).
                into(holder.imageView);

        return holder.rootView;
    }

}
