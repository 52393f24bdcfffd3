/*
 * Product record nested inside an ingredient, read by Gson from capitalised JSON keys; its
 * identity rests on the Ean alone.
 */
package com.cyrodex.recipes.model.recipe.ingedients;

public class Article {

    private long Ean;
    private boolean IsCyrodexArticle;
    private String Name;
    private Synonyms Synonyms;

    Article() {
    }

    public long getEan() {
        return Ean;
    }

    public boolean isCyrodexArticle() {
        return IsCyrodexArticle;
    }

    public String getName() {
        return Name;
    }

    public Synonyms getSynonyms() {
        return Synonyms;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Article article = (Article) o;

        // Only Ean is compared, so articles with different names but the same Ean are equal.
        return Ean == article.Ean;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit Ean into 32 bits by XOR of its halves; for example, Ean 0x100000001
        // gives 0x100000000, which casts to 0.
        return (int) (Ean ^ (Ean >>> 32));
    }
}
