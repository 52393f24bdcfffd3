/*
 * Installs the layout named by getActionBarLayoutId as the custom view of the activity's support
 * action bar and later reads that view back. getActionBarView works only after setupActionBar has
 * run with a non-null activity.
 */
package com.cyrodex.recipes;

import android.view.View;

import rx.functions.Action1;

public class ActionBarImpl implements ActionBarProvider {

    BaseDrawerActivity baseDrawerActivity;
    protected Action1<ActionBarProvider> postSetupAction;

    @Override
    public void setupActionBar(BaseDrawerActivity baseDrawerActivity, final AppContainer appContainer) {
        this.baseDrawerActivity = baseDrawerActivity;
        if(baseDrawerActivity != null) {
            baseDrawerActivity.getSupportActionBar().setCustomView(getActionBarLayoutId());
        }
    }

    /**
     * @return action bar view, retrieved from current activity
     */
    @Override
    public View getActionBarView() {
        return baseDrawerActivity.getSupportActionBar().getCustomView();
    }

    @Override
    public void postSetup(Action1<ActionBarProvider> postSetupAction) {
        this.postSetupAction = postSetupAction;
    }

    @Override
    public int getActionBarLayoutId() {
        // Overriding this alone changes which layout setupActionBar installs.
        return R.layout.action_bar_generic;
    }

}
