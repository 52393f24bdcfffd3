/*
 * Shows a single tip's text. newInstance stores the tip body in the arguments under "tip", and
 * onCreateView reads it back. Before display, that method decodes one ampersand form and strips
 * the emphasis markers.
 */
package com.cyrodex.recipes.recipedetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.recipe.tips.TipBlock;

public class RecipeDetailsTipsFragment extends Fragment {

    @InjectView(R.id.recipeDetailsTipsText)
    TextView tipsText;

    /**
     * Keeping the body in the arguments lets it survive when the fragment is recreated. tipBlock
     * must not be null.
     */
    public static Fragment newInstance(final TipBlock tipBlock) {
        final RecipeDetailsTipsFragment recipeDetailsTipsFragment = new RecipeDetailsTipsFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("tip", tipBlock.getTipBody());

        recipeDetailsTipsFragment.setArguments(bundle);

        return recipeDetailsTipsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        final View view = inflater.inflate(R.layout.fragment_recipe_tips, container, false);

        // The inflated view is passed as the source, because the fragment itself is not a view.
        ButterKnife.inject(this, view);

        // Decodes "&amp; " followed by a space, so "A &amp; B" becomes "A & B".
        final String tip = getArguments().getString("tip").replace("&amp; ", "& ");
        // The markers are removed, not styled, so emphasized words appear as plain text. For
        // example, "#START-EMPHASIS#Salt#END-EMPHASIS# late" becomes "Salt late". An END marker is
        // removed only when a START marker is also present.
        if (tip.contains("#START-EMPHASIS#")){
            tipsText.setText(tip.replace("#START-EMPHASIS#","").replace("#END-EMPHASIS#",""));
        }else{
            tipsText.setText(tip);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls tipsText once the view is gone, since the fragment instance can outlive its view.
        ButterKnife.reset(this);
    }
}
