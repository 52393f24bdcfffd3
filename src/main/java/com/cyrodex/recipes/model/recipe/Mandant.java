/*
 * Exposes an ISO country code and a name through getters, and the class never assigns them.
 */
package com.cyrodex.recipes.model.recipe;

public class Mandant {

    private String IsoCountryCode;
    private String Name;

    Mandant() {

    }

    public String getIsoCountryCode() {
        return IsoCountryCode;
    }

    public String getName() {
        return Name;
    }
}
