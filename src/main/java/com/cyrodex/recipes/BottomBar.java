/*
 * Horizontal bar that inflates the bottom_bar layout into itself and adds one equally weighted
 * icon for each given BottomBarItems element. The hosting activity's getBottomBarSelection decides
 * which icon is shown as selected. That icon gets no click listener, while every other icon starts
 * its element's activity in a fresh task.
 */
package com.cyrodex.recipes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class BottomBar extends LinearLayout {


    LinearLayout bottomLayout;

    /**
     * Static, so it is shared by all BottomBar instances; each constructor call overwrites it
     * before build reads it.
     */
    private static int selectedItem;

    BottomBarItems[] bottomBarElements;

    public BottomBar(BaseDrawerActivity baseDrawerActivity, BottomBarItems[] elements){
        super(baseDrawerActivity);
        setId(R.id.bottomBar);
        bottomBarElements = elements;
        // Either branch leaves selectedItem equal to getBottomBarSelection. For example, 3 marks
        // OCCASIONS as current, while -1 or the base default of 0 matches no item id.
        if(baseDrawerActivity.getBottomBarSelection() != -1){
            selectedItem = baseDrawerActivity.getBottomBarSelection();
        }else{
            selectedItem = -1;
        }
        build(baseDrawerActivity);
    }

    private void build(BaseDrawerActivity baseDrawerActivity){
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.bottom_bar, this, true);
        // This must run after inflation so that bottomLayout can be found among the inflated
        // views.
        ButterKnife.inject(this);
        for(BottomBarItems element: bottomBarElements){
            ImageView icon = buildBarElement(element, baseDrawerActivity);
            if(selectedItem == element.id){
                icon.setSelected(true);
            }
            bottomLayout.addView(icon);
        }
    }

    ImageView buildBarElement(final BottomBarItems element, final BaseDrawerActivity baseDrawerActivity){
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(element.icon);
        if(selectedItem != element.id){
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(element, baseDrawerActivity);
                }
            });
        }
        icon.setBackgroundResource(R.drawable.generic_white_selector);
        // Width WRAP_CONTENT with weight 1.0 makes all icons share the bar's remaining width
        // evenly.
        icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0F));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return icon;
    }

    void startActivity(BottomBarItems element, BaseDrawerActivity baseDrawerActivity){
        Intent myIntent = new Intent(getContext(), element.elementToLoad);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        baseDrawerActivity.startActivity(myIntent);
        baseDrawerActivity.overridePendingTransition(R.anim.push_in, R.anim.push_out);
    }


}
