/*
 * Action bar that contains a switch icon: after the base setup it finds the switch view, passes it
 * to the SetupSwitchList callback and runs the optional post-setup action. changeSwitchIcon swaps
 * the icon between the two Type values and caches the current resource id in the view tag, so the
 * image is set again only when it changes.
 */
package com.cyrodex.recipes;

import android.widget.ImageView;

public class SwitchListsActionBarImpl extends ActionBarImpl {

    SetupSwitchList setupSwitchList;
    private ImageView switchView;

    public SwitchListsActionBarImpl(SetupSwitchList setupSwitchList) {
        this.setupSwitchList = setupSwitchList;
    }


    /**
     * The base setup must run first, since the switch is looked up in the action bar view it
     * creates.
     */
    @Override
    public void setupActionBar(BaseDrawerActivity activity, AppContainer appContainer) {
        super.setupActionBar(activity, appContainer);

        switchView = (ImageView) getActionBarView().findViewById(R.id.actionBarSwitch);
        if (setupSwitchList != null) {
            setupSwitchList.setupSwitchList(switchView);
        }
        if (postSetupAction != null) {
            postSetupAction.call(this);
        }
    }
    /**
     * Holds the resource id read from the tag during the last changeSwitchIcon call, or -1 when
     * none was found.
     */
    protected int iconResNow;

    public void changeSwitchIcon(Type type) {
        try {
            if (switchView.getTag() != null && switchView.getTag() instanceof Integer) {
                // The tag is set in this class to the last drawable id, so it serves as the
                // current-icon cache.
                iconResNow = (int) switchView.getTag();
            } else {
                // -1 differs from every Type value, so an untagged view always gets its icon set.
                iconResNow = -1;
            }
        } catch (Exception e) {
            iconResNow = -1;
        }

        if (type.getDrawableResId() != iconResNow) {
            switchView.setImageResource(type.drawableResId);
            switchView.setTag(type.drawableResId);
        }
    }

    @Override
    public int getActionBarLayoutId() {
        return R.layout.action_bar_switch_lists;
    }


    /**
     * The two switch states, each tied to the drawable it shows.
     */
    public enum Type {
        OVERVIEW(R.drawable.switch_overview_icon),
        LIST(R.drawable.switch_list_icon);

        int drawableResId;

        Type(int drawableResId) {
            this.drawableResId = drawableResId;
        }

        public int getDrawableResId() {
            return drawableResId;
        }
    }
}
