/*
 * The getter returns the list itself, so callers fill it in place.
 */
package com.cyrodex.recipes.model.spinner;

import java.util.ArrayList;
import java.util.List;

public class Categories
{

	private final List<Category> list = new ArrayList<>();

	public List<Category> getCategories()
	{
		return list;
	}

}
