/*
 * Read-only holder of one recipe's linked videos; Gson fills the array from the JSON key "Videos",
 * and nothing in the class assigns any field.
 */
package com.cyrodex.recipes.model.recipe.video;

import com.google.gson.annotations.SerializedName;

public class VideoRecipeReferences
{
	private long Id;
	private String Unid;
	private Object Wgid;
	
	@SerializedName("Videos")
	private Videos[] videos;
	

	public long getId()
	{
		return Id;
	}

	public String getUnid()
	{
		return Unid;
	}

	public Object getWgid()
	{
		return Wgid;
	}

	public Videos[] getVideos()
	{
		return videos;
	}
	

}
