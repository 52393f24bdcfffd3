/*
 * Top level of a search reply: elapsed time, time-out flag, shard summary and the Hits block that
 * holds the results.
 */
package com.cyrodex.recipes.model.search;

public class Response
{
	private int took;
	private boolean timed_out;
	private Shards _shards;
	private Hits hits;
	
	Response()
	{
	}
	
	public int getTook()
	{
		return took;
	}
	public boolean isTimed_out()
	{
		return timed_out;
	}
	public Shards get_shards()
	{
		return _shards;
	}
	public Hits getHits()
	{
		return hits;
	}
	
}
