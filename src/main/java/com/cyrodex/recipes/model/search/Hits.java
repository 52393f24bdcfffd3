/*
 * Hit block of a search response: the total count, the highest score and the RecipeSearchResult
 * entries.
 */
package com.cyrodex.recipes.model.search;

public class Hits
{
	private int total;
	private float max_score;
	private RecipeSearchResult[] hits;
	
	
	
	Hits()
	{
	}
	
	
	public int getTotal()
	{
		return total;
	}
	public float getMax_score()
	{
		return max_score;
	}
	public RecipeSearchResult[] getHits()
	{
		return hits;
	}
	
	
}
