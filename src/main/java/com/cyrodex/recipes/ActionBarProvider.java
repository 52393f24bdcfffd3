package com.cyrodex.recipes;

import android.view.View;

import rx.functions.Action1;

/**
 * Installs and exposes the custom action bar view of a BaseDrawerActivity.
 */
public interface ActionBarProvider {

    /**
     * Setup the ActionBar on the passed activity using the layout provided by {@link #getActionBarLayoutId()}
     *
     * @param baseDrawerActivity activity whose action bar gets set up
     * @param appContainer application base layout
     */
    void setupActionBar(BaseDrawerActivity baseDrawerActivity, AppContainer appContainer);

    /**
     * Returns the custom view installed by setupActionBar, so call it only after that.
     */
    View getActionBarView();

    /**
     * @param postSetupAction action to be performed after ActionBarElements have been setUp
     */
    void postSetup(Action1<ActionBarProvider> postSetupAction);

    /**
     * @return layout that gets inflated as an ActionBar view.
     */
    int getActionBarLayoutId();

}
