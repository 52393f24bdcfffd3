package com.cyrodex.recipes.model;

/**
 * A mutable holder for a special's id, title and int image, filled through its setters.
 */
public class Special
{

	private String id;
	private String title;
	private int image;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public int getImage()
	{
		return image;
	}

	public void setImage(int image)
	{
		this.image = image;
	}

}
