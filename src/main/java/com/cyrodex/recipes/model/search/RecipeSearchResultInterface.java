/*
 * Read-only view of one search hit, so callers need not depend on the concrete class.
 */
package com.cyrodex.recipes.model.search;

public interface RecipeSearchResultInterface
{
	String get_index();

	String get_type();

	String get_id();

	float get_score();
	
	Source get_source();

}
