/*
 * One recipe ingredient as read by Gson, with its article, unit, amount range and texts, plus a
 * checked flag that callers toggle afterwards. Equality and hashing rest only on the nested
 * Article, so two ingredients match when their articles share an Ean.
 */
package com.cyrodex.recipes.model.recipe.ingedients;

import com.google.gson.annotations.SerializedName;

public class Ingredient {

    private long Id;
    @SerializedName("Article")
    private Article article;
    private String Text;
    private float AmountFrom;
    private float AmountTo;
    private boolean Approximately;
    private float ArticleUnitSize;
    @SerializedName("Unit")
    private Unit unit;
    private int SortOrder;
    private String ExtraText;
    /**
     * Left out of equals and hashCode, so toggling it keeps a stored ingredient's hash stable.
     */
    private boolean checked;


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
    }

    public Ingredient() {
    }

    /**
     * Leaves article null, so every ingredient built this way equals every other one that has no
     * article.
     */
    public Ingredient(final String text) {
        this.Text = text;
    }

    public long getId() {
        return Id;
    }

    public Article getArticle() {
        return article;
    }

    public String getText() {
        return Text;
    }

    public float getAmountFrom() {
        return AmountFrom;
    }

    public float getAmountTo() {
        return AmountTo;
    }

    public boolean isApproximately() {
        return Approximately;
    }

    public float getArticleUnitSize() {
        return ArticleUnitSize;
    }

    public Unit getUnit() {
        return unit;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getExtraText() {
        return ExtraText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Ingredient that = (Ingredient) o;

        // Null-safe article comparison: if both are null it gives true, if one is null it gives
        // false, and otherwise it uses Article.equals.
        return !(article != null ? !article.equals(that.article) : that.article != null);

    }

    @Override
    public int hashCode() {
        return article != null ? article.hashCode() : 0;
    }
}
