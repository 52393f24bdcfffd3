/*
 * The getter returns the list itself, so callers fill it in place.
 */
package com.cyrodex.recipes.model.spinner;

import java.util.ArrayList;
import java.util.List;

public class Preparations
{

	private final List<Preparation> list = new ArrayList<>();

	public List<Preparation> getPreparations()
	{
		return list;
	}

}
