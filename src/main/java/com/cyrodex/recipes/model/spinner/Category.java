/*
 * Menu entry for a category, holding its title, position, defaults and int enable flags for
 * subcategories and preparations, plus nested SubCategories and Preparations. The image setters
 * turn path separators into underscores so the stored name can match a drawable resource.
 * getDrawable resolves image and image_active into a StateListDrawable that shows one picture when
 * unselected and the other when selected. It needs both names set and non-null before it is
 * called.
 */
package com.cyrodex.recipes.model.spinner;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;

import com.cyrodex.recipes.R;

public class Category
{

	private String id;
	private String title;
	private int position;
	private String image;
	private String image_active;
	private String image_small;
	private String default_subcategory;
	private int subcategories_enabled;
	private String default_preparation;
	private int preparations_enabled;
	private SubCategories subCategories;
	private Preparations preparations;

	public StateListDrawable getDrawable(Context context)
	{
		int drawable_off = 0;
		int drawable_on = 0;
		try
		{
			// Drops the extension and finds the resource id by field name; for example
			// "cat/pasta.png" is stored as "cat_pasta.png" and looked up as field cat_pasta. The
			// dot is escaped because split takes a regex.
			drawable_off = R.drawable.class.getField(image.split("\\.")[0]).getInt(null);
			drawable_on = R.drawable.class.getField(image_active.split("\\.")[0]).getInt(null);
		}
		catch (NoSuchFieldException e)
		{
			// If image has no matching field, the exception skips the image_active lookup and both
			// ids stay 0; if only image_active is missing, just drawable_on stays 0.
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}

		StateListDrawable drawable_selector = new StateListDrawable();

		// A state is added only for an id that was found, so an unknown name adds no entry; with
		// both names missing, the selector is returned empty.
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
		// Converts slashes so that a path can serve as a resource field name; a null argument
		// throws NullPointerException.
		this.image = image.replace('/','_');
	}

	public String getImage_active()
	{
		return image_active;
	}

	public void setImage_active(String image_active)
	{
		this.image_active = image_active.replace('/','_');
	}

	public String getImage_small()
	{
		return image_small;
	}

	public void setImage_small(String image_small)
	{
		this.image_small = image_small.replace('/','_');
	}

	public String getDefault_subcategory()
	{
		return default_subcategory;
	}

	public void setDefault_subcategory(String default_subcategory)
	{
		this.default_subcategory = default_subcategory;
	}

	public int getSubcategories_enabled()
	{
		return subcategories_enabled;
	}

	public void setSubcategories_enabled(int subcategories_enabled)
	{
		this.subcategories_enabled = subcategories_enabled;
	}

	public String getDefault_preparation()
	{
		return default_preparation;
	}

	public void setDefault_preparation(String default_preparation)
	{
		this.default_preparation = default_preparation;
	}

	public int getPreparations_enabled()
	{
		return preparations_enabled;
	}

	public void setPreparations_enabled(int preparations_enabled)
	{
		this.preparations_enabled = preparations_enabled;
	}

	public SubCategories getSubCategories()
	{
		return subCategories;
	}

	public void setSubCategories(SubCategories subCategories)
	{
		this.subCategories = subCategories;
	}

	public Preparations getPreparations()
	{
		return preparations;
	}

	public void setPreparations(Preparations preparations)
	{
		this.preparations = preparations;
	}

}
