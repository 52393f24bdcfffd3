/*
 * Callback that configures the switch view placed in an action bar.
 */
package com.cyrodex.recipes;

import android.view.View;

public interface SetupSwitchList {
    public void setupSwitchList(View view);
}
