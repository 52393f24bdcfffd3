package com.cyrodex.recipes.timer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.eggtimer.TimerEntity;

import java.util.List;

/**
 * A simple implementation of {@link ArrayAdapter} for displaying list of timers.
 */
public class EggTimerAdapter extends ArrayAdapter<TimerEntity> {

    private LayoutInflater mInflater;
    /**
     * Must not be null, because getView queries it for every row.
     */
    TimerLoop activeTimers = null;

    public EggTimerAdapter(final Context context, final List<TimerEntity> data, TimerLoop activeTImers) {
        super(context, 0, data);
        mInflater = LayoutInflater.from(context);
        this.activeTimers = activeTImers;
    }

    /**
     * Rows are reused through the ViewHolder stored in the view tag. A convertView must therefore
     * come from this adapter, or the cast fails.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final TimerEntity timerEntity = getItem(position);
        final ViewHolder holder;

        if (null == view) {
            // A new view instance required. Inflate a new view from the layout resource:
            view = mInflater.inflate(R.layout.list_item_egg_timer, viewGroup, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            // Holder pattern implementation. Recycled view already has an instance, just need to get it:
            holder = (ViewHolder) view.getTag();
        }

        holder.timeTextView.setText(timerEntity.getCurrentTime());
        // The name must not be null. An empty name hides the label with GONE so the row collapses.
        // Both branches set the visibility because a recycled row keeps its previous state.
        if (timerEntity.getName().length() > 0) {
            holder.nameTextView.setText(timerEntity.getName());
            holder.nameTextView.setVisibility(View.VISIBLE);
        } else {
            holder.nameTextView.setVisibility(View.GONE);
        }
        // Both colours are set explicitly because a recycled row would otherwise keep the colour
        // of its previous timer.
        if (activeTimers.isTimerRunning(timerEntity)) {
            holder.timeTextView.setTextColor(getContext().getResources().getColor(R.color.egg_timer_red_text));
        } else {
            holder.timeTextView.setTextColor(getContext().getResources().getColor(R.color.egg_timer_list_text));
        }

        // Present view instance:
        return holder.rootView;
    }

    /**
     * Holds the views of a single timer list item so they don't have to be looked up again.
     */
    public static class ViewHolder {

        public final LinearLayout rootView;
        public final TextView timeTextView;
        public final TextView nameTextView;

        private ViewHolder(final LinearLayout rootView, final TextView timeTE, final TextView nameTE) {
            this.rootView = rootView;
            this.timeTextView = timeTE;
            this.nameTextView = nameTE;
        }

        /**
         * Assumes the item layout contains both ids. A missing id leaves the matching field null.
         */
        public static ViewHolder create(final LinearLayout item) {
            final TextView timeTextView = (TextView) item.findViewById(R.id.timeTextView);
            final TextView nameTextView = (TextView) item.findViewById(R.id.nameTextView);
            return new ViewHolder(item, timeTextView, nameTextView);
        }
    }
}
