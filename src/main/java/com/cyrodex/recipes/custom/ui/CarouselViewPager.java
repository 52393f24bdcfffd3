/*
 * Pager that overlaps neighbouring pages with the current one and shrinks them toward the sides.
 * On the first layout it measures the page's first child to derive a negative page margin; after
 * that the transformer scales pages from full size at the centre down to 0.75 one page away,
 * shifting them toward the centre. Clipping is off and five offscreen pages are kept so the
 * shrunken neighbours stay drawn.
 */
package com.cyrodex.recipes.custom.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class CarouselViewPager extends ViewPager {
  private boolean isPagerMarginSet;
  private int pagerMargin;
  private static float MAX_SCALE = 1.0f;
  private static float MIN_SCALE = 0.75f;

  public CarouselViewPager(Context context) {
    this(context, null);
  }

  public CarouselViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    setClipToPadding(false);
    setClipChildren(false);
    setOffscreenPageLimit(5);
    setPageTransformer(false, new ViewPager.PageTransformer() {
      @Override
      public void transformPage(final View view, float position) {
        //init pager margin, scale and translate the child tagged 1
        if (pagerMargin == 0) {
          //View needs to draw child to get their width
          view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              //set pager margin and scale its childs
              ViewGroup viewPager = (ViewGroup) view;
              View child0 = viewPager.getChildAt(0);
              int childWidth = child0.getWidth();
              // Example: a child 400 px wide gives 400 * 2 * 0.9 = 720, later applied as
              // setPageMargin(-720).
              int pagerMarginTemp = (int) (childWidth * 2 * 0.9f);
              // Keeps the first positive margin; a zero width leaves the listener registered so
              // the next layout retries.
              pagerMargin = pagerMargin > 0 ? pagerMargin : pagerMarginTemp;

              if (pagerMargin > 0) {
                //unregister obsolete listener
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //scale child views
                int tag = Integer.parseInt(String.valueOf(view.getTag()));
                // parseInt throws on a null or non-numeric tag; the page tagged 1 starts at 0.75
                // and, with margin 720, moves 720 * 0.25 / 2 = 90 px left.
                if (tag == 1) {
                  view.setScaleX(MIN_SCALE);
                  view.setScaleY(MIN_SCALE);
                  int gap = (int) (pagerMargin * (1.0f - MIN_SCALE) / 2.0f);
                  view.setTranslationX(-gap);
                }

                if (!isPagerMarginSet) {
                  //set the actual pageMargin
                  setPageMargin(-pagerMargin);
                  isPagerMarginSet = true;
                }
              }
            }
          });
        }

        //scale child views if page margin is already set
        if (isPagerMarginSet) {
          // With margin 720, position 0.1 gives scale 0.9, gap 36, moved 36 px left; position -0.5
          // bottoms out at 0.75, gap 90, moved 90 px right.
          float scaleFactor = Math.max(MIN_SCALE, MAX_SCALE - Math.abs(position));
          int gap = (int) (pagerMargin * (1.0f - scaleFactor) / 2.0f);
          int translateX;

          //only scale the current and the adjacent children
          if (position > 1.0f || position < -1.0f) {
            return;
          } else {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            if (position < 0.0f) {
              translateX = gap;
            } else {
              translateX = -gap;
            }
            view.setTranslationX(translateX);
          }
        }
      }
    });
  }
}
