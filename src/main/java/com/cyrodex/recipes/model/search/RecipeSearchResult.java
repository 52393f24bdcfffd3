/*
 * One search hit inside Hits, exposing the index, type, id, relevance score and Source payload
 * through RecipeSearchResultInterface.
 */
package com.cyrodex.recipes.model.search;

public class RecipeSearchResult implements RecipeSearchResultInterface
{
	private String _index;
	private String _type;
	private String _id;
	private float _score;
	private Source _source;
	
	/**
	 * Package-private, so instances come from this package or from reflective construction.
	 */
	RecipeSearchResult()
	{
	}
	
	@Override
	public String get_index()
	{
		return _index;
	}
	@Override
	public String get_type()
	{
		return _type;
	}
	@Override
	public String get_id()
	{
		return _id;
	}
	@Override
	public float get_score()
	{
		return _score;
	}
	@Override
	public Source get_source()
	{
		return _source;
	}
	
	
}
