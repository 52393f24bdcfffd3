/*
 * Read-only record of one video entry inside VideoRecipeReferences, with title, year, link and
 * provider details; it has no setters, so its package-private fields are filled by code in this
 * package or by reflection.
 */
package com.cyrodex.recipes.model.recipe.video;

public class Videos
{
	long	Id;
	String	Title;
	int		Year;
	String	Url;		
	Object	Code;
	String	ProviderName;
	String	ProviderRootUrl;
	String	ProviderVideoId;

	public long getId()
	{
		return Id;
	}

	public String getTitle()
	{
		return Title;
	}

	public int getYear()
	{
		return Year;
	}

	public String getUrl()
	{
		return Url;
	}

	public Object getCode()
	{
		return Code;
	}

	public String getProviderName()
	{
		return ProviderName;
	}

	public String getProviderRootUrl()
	{
		return ProviderRootUrl;
	}

	public String getProviderVideoId()
	{
		return ProviderVideoId;
	}
	
}
