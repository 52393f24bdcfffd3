/*
 * Menu entry for a preparation, holding its title, position and image names. It resolves its
 * unselected and selected images into a StateListDrawable by the same resource-name lookup that
 * Category and SubCategory use.
 */
package com.cyrodex.recipes.model.spinner;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;

import com.cyrodex.recipes.R;

public class Preparation
{

	private String id;
	private String title;
	private int position;
	private String image;
	private String image_active;
	private String image_small;

	public StateListDrawable getDrawable(Context context)
	{
		int drawable_off = 0;
		int drawable_on = 0;
		try
		{
			// Strips the extension, with the dot escaped because split takes a regex, and finds
			// the drawable id by reflection; if image has no field, image_active is never tried
			// and both ids stay 0.
			drawable_off = R.drawable.class.getField(image.split("\\.")[0]).getInt(null);
			drawable_on = R.drawable.class.getField(image_active.split("\\.")[0]).getInt(null);
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}

		StateListDrawable drawable_selector = new StateListDrawable();

		// Only ids that were found are added, so the off picture applies when not selected and the
		// on picture applies when selected.
		if (drawable_off != 0) drawable_selector.addState(new int[] { -android.R.attr.state_selected }, context.getResources()
				.getDrawable(drawable_off));

		if (drawable_on != 0) drawable_selector.addState(new int[] { android.R.attr.state_selected }, context.getResources().getDrawable(
				drawable_on));

		return drawable_selector;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public String getImage()
	{
		return image;
	}

	public void setImage(String image)
	{
		// Slashes become underscores so the name can match a resource field; image_active and
		// image_small get the same conversion.
		this.image = image.replace('/', '_');
	}

	public String getImage_active()
	{
		return image_active;
	}

	public void setImage_active(String image_active)
	{
		this.image_active = image_active.replace('/', '_');
	}

	public String getImage_small()
	{
		return image_small;
	}

	public void setImage_small(String image_small)
	{
		this.image_small = image_small.replace('/', '_');
	}

}
