/*
 * Fixed set of ten analytics path constants, with no behaviour attached.
 */
package com.cyrodex.recipes.gcm;

/**
 * Enum indicating analytics paths
 */
public enum AnalyticsPath
{
    SPINNER,
    NEW_RECIPES,
    VIDEO,
    OCCASION,
    SPECIAL,
    FAVORITE,
    SCANNER,
    SEARCH_BOTTOM,
    SEARCH_SIDEBAR,
    SHAKE
}
