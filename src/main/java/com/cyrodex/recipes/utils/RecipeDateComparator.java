/*
 * Orders recipe search results newest first by their parsed publication date.
 */
package com.cyrodex.recipes.utils;

import com.cyrodex.recipes.model.search.RecipeSearchResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class RecipeDateComparator implements Comparator<RecipeSearchResult> {
	private static final String DATE_PATTERN = "yyyy-MM-dd'T'mm:ss:SS";
	private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.US);

	@Override public int compare(RecipeSearchResult recipe, RecipeSearchResult otherRecipe) {
		try {
			Date date1 = dateFormat.parse(recipe.get_source().getPublication_date());
			Date date2 = dateFormat.parse(otherRecipe.get_source().getPublication_date());

			// Arguments are reversed so later dates sort earlier.
			return date2.compareTo(date1);
		} catch (ParseException e) {
			e.printStackTrace();
			// A date that fails to parse counts as equal, leaving that pair's relative order to
			// the sort.
			return 0;
		}
	}
}
