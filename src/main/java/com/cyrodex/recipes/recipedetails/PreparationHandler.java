/*
 * Fills a recipe's difficulty and preparation-time widgets from a GetPreparation source, turning
 * numeric codes into texts and drawables. applyData uses either the source given at construction
 * or one passed in. It does nothing when the source or the context is null. The two setters are
 * public, but calling them directly skips that null check.
 */
package com.cyrodex.recipes.recipedetails;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodex.recipes.R;

public class PreparationHandler {

    private TextView preparationTextView;
    private TextView difficultyTextView;
    private Context context;
    private ImageView preparationImageView;
    private ImageView difficultyImageView;
    /**
     * Source used by the no-argument applyData. When it is null, that call does nothing.
     */
    private GetPreparation getPreparation;

    public PreparationHandler(Context context, TextView preparationTextView, TextView difficultyTextView, ImageView preparationImageView, ImageView difficultyImageView, GetPreparation getPreparation) {
        this.context = context;
        this.preparationTextView = preparationTextView;
        this.difficultyTextView = difficultyTextView;
        this.preparationImageView = preparationImageView;
        this.difficultyImageView = difficultyImageView;
        this.getPreparation = getPreparation;
    }

    /**
     * 1 maps to easy with the low image, 2 to medium with the middle image, and 3 to hard with the
     * high image. Any other value leaves the text unchanged but still shows the high image.
     */
    public void setDifficulty(final GetPreparation preparationDetails) {
        int difficulty = preparationDetails.getDifficulty();

        // Because the high image is the default, case 3 only needs to set the text.
        int difficultyImgResourceId = R.drawable.recipe_details_recipe_level_img_high;

        switch (difficulty) {
            case 1:
                difficultyTextView.setText(R.string.recipe_difficulty_easy);
                difficultyImgResourceId = R.drawable.recipe_details_recipe_level_img_low;
                break;
            case 2:
                difficultyTextView.setText(R.string.recipe_difficulty_medium);
                difficultyImgResourceId = R.drawable.recipe_details_recipe_level_img_middle;
                break;
            case 3:
                difficultyTextView.setText(R.string.recipe_difficulty_hard);
                break;
        }

        difficultyImageView.setImageResource(difficultyImgResourceId);
    }

    /**
     * Only the exact values 20, 40 and 60 get their own images. Every other value shows the
     * over-60 image with the raw minutes. For example, 45 gives "45 " plus the minutes string next
     * to the over60 image, and 10 does the same with 10.
     */
    public void setPreparationTime(final GetPreparation preparationDetails) {
        final int rawTime = preparationDetails.getPreparationTime();
        int time;
        int timeImageResourceId;
        switch (rawTime) {
            case 20:
                time = 20;
                timeImageResourceId = R.drawable.recipe_slider_time_upto20;
                break;
            case 40:
                time = 40;
                timeImageResourceId = R.drawable.recipe_slider_time_upto40;
                break;
            case 60:
                time = 60;
                timeImageResourceId = R.drawable.recipe_slider_time_upto60;
                break;
            default:
                time = rawTime;
                timeImageResourceId = R.drawable.recipe_slider_time_over60;
                break;
        }
        // The text is the number, a space, and the localized word for minutes.
        preparationTextView.setText(time + " " + context.getString(R.string.recipe_tips_minutes));

        preparationImageView.setImageResource(timeImageResourceId);
        // The time image is made visible only here, once a value has been applied.
        preparationImageView.setVisibility(View.VISIBLE);
    }

    public void applyData() {
        applyData(getPreparation);
    }

    public void applyData(final GetPreparation preparationDetails) {


        if (preparationDetails != null && context != null) {
            setDifficulty(preparationDetails);
            setPreparationTime(preparationDetails);

        }


    }

    /**
     * Supplies the integer difficulty code and the preparation time in minutes that the setters
     * map.
     */
    public static interface GetPreparation {
        public int getDifficulty();

        public int getPreparationTime();

    }

}
