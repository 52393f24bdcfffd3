/*
 * Builds the home search screen from the spinner.xml asset. Categories fill one row of tappable
 * text views, and picking a category fills the sub-category and preparation rows from that
 * category's data. Each row keeps one selected view, and the chosen Category, SubCategory and
 * Preparation are held in fields that searchRecipes sends to SearchResultsActivity as ids. Choices
 * appear in ascending order of their position value. If the asset cannot be read or parsed, the
 * screen stays empty.
 */
package com.cyrodex.recipes.spinner;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.BottomBarItems;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.spinner.Category;
import com.cyrodex.recipes.model.spinner.Preparation;
import com.cyrodex.recipes.model.spinner.SpinnerElement;
import com.cyrodex.recipes.model.spinner.SubCategory;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

/**
 * Main screen: the user picks a category, one of its sub-categories and a preparation time, and
 * searches the recipes that match. The choices come from assets/spinner.xml.
 */
public class SpinnerActivity extends BaseDrawerActivity {

    static final String SPINNER_FILE = "spinner.xml";

    private ViewGroup categoriesLayout;
    private ViewGroup subCategoriesLayout;
    private ViewGroup preparationsLayout;

    /**
     * These are the current choices, null until set by a default or a click. selectCategory resets
     * the other two whenever the category changes.
     */
    Category selectedCategory;
    SubCategory selectedSubCategory;
    Preparation selectedPreparation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_spinner, container);
        categoriesLayout = (ViewGroup) container.findViewById(R.id.categoriesLayout);
        subCategoriesLayout = (ViewGroup) container.findViewById(R.id.subCategoriesLayout);
        preparationsLayout = (ViewGroup) container.findViewById(R.id.preparationsLayout);
        container.findViewById(R.id.spinnerSearchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchRecipes();
            }
        });

        // Any failure reading or parsing the asset is only logged. The rows stay empty, no
        // category is selected, and the search button does nothing.
        SpinnerElement spinnerElement;
        try {
            spinnerElement = new SpinnerXmlParser().parse(getAssets().open(SPINNER_FILE));
        } catch (Exception e) {
            Timber.e(e, "spinner data not readable");
            return;
        }
        ((TextView) container.findViewById(R.id.categoriesTitle)).setText(spinnerElement.getCategories_title());
        ((TextView) container.findViewById(R.id.preparationsTitle)).setText(spinnerElement.getPreparations_title());
        // Hiding the categories row does not stop the default category from being selected and its
        // rows filled below.
        setVisible(categoriesLayout, spinnerElement.getCategories_enabled());

        List<Category> categories = sorted(spinnerElement.getCategories().getCategories());
        // The first category by position is the fallback. A category whose id matches
        // default_category replaces it, and if several match, the last one wins. Example: with
        // positions 2, 1 and 3, and no matching id, the position-1 entry is selected.
        Category defaultCategory = categories.isEmpty() ? null : categories.get(0);
        for (final Category category : categories) {
            if (category.getId().equals(spinnerElement.getDefault_category())) {
                defaultCategory = category;
            }
        }
        // Each click marks only the tapped view in the row, then refills the dependent rows.
        for (final Category category : categories) {
            addChoice(categoriesLayout, category.getTitle(), category.getDrawable(this), category == defaultCategory, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(categoriesLayout, v);
                    selectCategory(category);
                }
            });
        }
        // With no categories at all, nothing is selected and the other rows stay empty.
        if (defaultCategory != null) {
            selectCategory(defaultCategory);
        }
    }

    /**
     * Shows the sub-categories and preparations of the category, replacing those shown before.
     */
    void selectCategory(Category category) {
        // Both dependent choices are cleared first, so a sub-category or preparation from the
        // previous category cannot reach the search. They are set again only if this category
        // names a default among its entries; otherwise the user must tap one before searching
        // works.
        selectedCategory = category;
        selectedSubCategory = null;
        selectedPreparation = null;
        subCategoriesLayout.removeAllViews();
        preparationsLayout.removeAllViews();
        // Sub-category visibility is set on the layout's parent, so anything else that parent
        // holds is hidden with it.
        setVisible((View) subCategoriesLayout.getParent(), category.getSubcategories_enabled());
        setVisible(preparationsLayout, category.getPreparations_enabled());

        for (final SubCategory subCategory : sorted(category.getSubCategories().getSubCategories())) {
            boolean isDefault = subCategory.getId().equals(category.getDefault_subcategory());
            if (isDefault) {
                selectedSubCategory = subCategory;
            }
            addChoice(subCategoriesLayout, subCategory.getTitle(), subCategory.getDrawable(this), isDefault, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(subCategoriesLayout, v);
                    selectedSubCategory = subCategory;
                }
            });
        }
        for (final Preparation preparation : sorted(category.getPreparations().getPreparations())) {
            boolean isDefault = preparation.getId().equals(category.getDefault_preparation());
            if (isDefault) {
                selectedPreparation = preparation;
            }
            addChoice(preparationsLayout, preparation.getTitle(), preparation.getDrawable(this), isDefault, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(preparationsLayout, v);
                    selectedPreparation = preparation;
                }
            });
        }
    }

    void searchRecipes() {
        // All three choices are needed; if any is missing, the button does nothing and shows no
        // message.
        if (selectedCategory == null || selectedSubCategory == null || selectedPreparation == null) {
            return;
        }
        Intent intent = new Intent(this, SearchResultsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("spinner", true);
        intent.putExtra("category", selectedCategory.getId());
        intent.putExtra("subcategory", selectedSubCategory.getId());
        intent.putExtra("preparation", selectedPreparation.getId());
        intent.putExtra(getString(R.string.ga_path), AnalyticsPath.SPINNER);
        startActivity(intent);
        overridePendingTransition(R.anim.push_in, R.anim.push_out);
    }

    /**
     * Padding is in pixels, and the drawable is placed above the text.
     */
    private void addChoice(ViewGroup parent, String title, Drawable drawable, boolean selected, View.OnClickListener listener) {
        TextView choice = new TextView(this);
        choice.setText(title);
        choice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        choice.setPadding(16, 16, 16, 16);
        choice.setSelected(selected);
        choice.setOnClickListener(listener);
        parent.addView(choice);
    }

    /**
     * Selection within a row is exclusive: every child is updated, so the previous choice is
     * cleared.
     */
    private static void select(ViewGroup parent, View selected) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setSelected(parent.getChildAt(i) == selected);
        }
    }

    /**
     * Any enabled value other than 0 shows the view; 0 removes it from the layout with GONE.
     */
    private static void setVisible(View view, int enabled) {
        view.setVisibility(enabled == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sorts a copy, so the parsed model's own list keeps its order. Equal positions keep their
     * parsed order because Collections.sort is stable.
     */
    private static <T> List<T> sorted(List<T> elements) {
        List<T> list = new ArrayList<>(elements);
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return position(a) - position(b);
            }
        });
        return list;
    }

    /**
     * Anything that is neither a Category nor a SubCategory is treated as a Preparation.
     */
    private static int position(Object element) {
        if (element instanceof Category) {
            return ((Category) element).getPosition();
        }
        if (element instanceof SubCategory) {
            return ((SubCategory) element).getPosition();
        }
        return ((Preparation) element).getPosition();
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_spinner);
    }

    @Override
    protected int getBottomBarSelection() {
        return BottomBarItems.HOME_SCREEN.id;
    }
}
