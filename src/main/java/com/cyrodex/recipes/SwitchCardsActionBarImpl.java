/*
 * Action bar with the same switch behaviour as SwitchListsActionBarImpl, using the card-switch
 * layout.
 */
package com.cyrodex.recipes;

public class SwitchCardsActionBarImpl extends SwitchListsActionBarImpl {

    public SwitchCardsActionBarImpl(SetupSwitchList setupSwitchList) {
        super(setupSwitchList);
    }

    @Override
    public int getActionBarLayoutId() {
        return R.layout.action_bar_switch_cards;
    }
}
