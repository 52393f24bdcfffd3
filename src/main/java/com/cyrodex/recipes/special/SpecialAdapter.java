/*
 * Adapts a list of specials to grid cells that each show only the special's image, loaded with
 * Picasso over a placeholder. Cells are recycled through a view holder stored in each cell's tag.
 */
package com.cyrodex.recipes.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.Special;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SpecialAdapter extends ArrayAdapter<Special> {

  private LayoutInflater mInflater;

  public SpecialAdapter(Context context, List<Special> objects) {
    super(context, 0, objects);
    mInflater = LayoutInflater.from(context);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    View view = null;
    SpecialAdapter.ViewHolder holder;

    // A new cell is inflated and tagged with its holder; a recycled cell already carries one.
    if (convertView == null) {
        view = mInflater.inflate(R.layout.list_item_special, parent, false);
        holder = SpecialAdapter.ViewHolder.create((FrameLayout) view);
        view.setTag(holder);
    } else {
        holder = (SpecialAdapter.ViewHolder) convertView.getTag();
    }

    Special special = getItem(position);
    // The placeholder covers the cell, including a recycled one, until Picasso finishes loading.
    Picasso.with(getContext())
        .load(special.getImage())
        .placeholder(R.drawable.special_blank)
        .into(holder.imageView);

    // Returning the holder's root works for both paths, since it is either the new view or the
    // recycled one.
    return holder.rootView;
  }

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

}
