/*
 * Empty class that declares no fields or methods, so its instances carry no data.
 */
package com.cyrodex.recipes.model;

public class RateAppLink {
}
