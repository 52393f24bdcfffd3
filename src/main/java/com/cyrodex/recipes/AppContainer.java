package com.cyrodex.recipes;

import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Supplies the root, content and bottom bar views and the drawer of a BaseDrawerActivity.
 */
public interface AppContainer {

    /**
     * @return root layout of the application.
     */
    ViewGroup getViewGroup();

    /**
     * Returned unchanged by BaseDrawerActivity.getBottomBar.
     */
    FrameLayout getBottomBar();

    ViewGroup getContentLayout();

    /**
     * @return drawer layout of the content activity to be set up in {@link BaseDrawerActivity#onCreate(android.os.Bundle)}.
     */
    DrawerLayout setUpDrawer(BaseDrawerActivity baseDrawerActivity);


}
