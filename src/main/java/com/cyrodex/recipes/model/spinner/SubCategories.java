/*
 * The getter returns the list itself, so callers fill it in place.
 */
package com.cyrodex.recipes.model.spinner;

import java.util.ArrayList;
import java.util.List;

public class SubCategories
{

	private final List<SubCategory> list = new ArrayList<>();

	public List<SubCategory> getSubCategories()
	{
		return list;
	}

}
