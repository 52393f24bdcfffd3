package com.cyrodex.recipes.model.search;

/**
 * The "_shards" part of a search response; the app reads nothing from it.
 */
public class Shards
{
}
