/*
 * Draws one dot per page of a ViewPager, filled for the current page and outlined for the rest.
 * setViewPager registers the view as page listener and reads the start page. onPageSelected
 * updates the current page and redraws. onDraw sizes and centres the dots from the view's height
 * and width.
 */
package com.cyrodex.recipes.custom.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Used for the current page's dot.
     */
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Outline paint for every other dot.
     */
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.DKGRAY);
        stroke.setColor(Color.DKGRAY);
        stroke.setStyle(Paint.Style.STROKE);
    }

    public void setViewPager(ViewPager viewPager) {
        // Registering here means the indicator follows every later selection; calling this again
        // adds it to another pager without removing it from the first.
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    int getPageCount() {
        // No pager or no adapter counts as zero pages, and then onDraw draws nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        // The radius is a quarter of the height and dot centres are three radii apart. For
        // example, height 40 and width 200 with 3 pages give radius 10 and step 30, so left = (200
        // - 90) / 2 + 15 = 70, and the centres sit at 70, 100 and 130.
        float radius = getHeight() / 4F;
        float step = radius * 3;
        float left = (getWidth() - step * count) / 2 + step / 2;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, getHeight() / 2F, radius, i == currentPage ? fill : stroke);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only a completed selection moves the filled dot, since the scroll callbacks below do
        // nothing.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
