/*
 * Heat setting type; its id and name come from BaseSetting.
 */
package com.cyrodex.recipes.model.recipe.preparations;

public class HeatSetting extends BaseSetting {
    HeatSetting() {
        super();
    }
}
