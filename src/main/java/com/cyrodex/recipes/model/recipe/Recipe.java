/*
 * Carries one recipe as read from JSON by Gson. Plain fields match JSON keys by their exact names,
 * while annotated fields map capitalized keys to lower-case Java names. Blocks, menus and
 * nutrition data arrive as typed objects, and several parts stay plain Object. Getters hand stored
 * values and arrays back as they are, and getDifficulty and getPreparationTime serve
 * PreparationHandler.GetPreparation.
 */
package com.cyrodex.recipes.model.recipe;

import com.google.gson.annotations.SerializedName;
import com.cyrodex.recipes.model.recipe.equipment.EquipmentBlock;
import com.cyrodex.recipes.model.recipe.ingedients.IngredientBlock;
import com.cyrodex.recipes.model.recipe.nutritions.NutritionData;
import com.cyrodex.recipes.model.recipe.preparations.PreparationBlock;
import com.cyrodex.recipes.model.recipe.tips.TipBlock;
import com.cyrodex.recipes.model.recipe.types.Dough;
import com.cyrodex.recipes.model.recipe.types.Menu;
import com.cyrodex.recipes.model.recipe.types.PreparationType;
import com.cyrodex.recipes.model.recipe.video.VideoRecipeReferences;
import com.cyrodex.recipes.recipedetails.PreparationHandler;

public class Recipe implements PreparationHandler.GetPreparation {

    /**
     * Under Gson's default naming, unannotated fields match keys spelled exactly like them (Image,
     * Id, Title and so on). An absent key leaves null, 0 or false.
     */
    private String Image;
    private long Id;
    private String Title;
    private String SeoTitle;
    private String Unid;
    private String Wgid;
    private String ShortDescription;
    private String RecipeType;
    /**
     * Dates stay as raw strings, and nothing here parses them.
     */
    private String RecipeCreated;
    private String RecipeTypeCode;
    private String LastModified;
    private String IphoneApprovalDate;
    private int Difficulty;
    private String PreparationTimeText;
    private int PreparationTime;
    /**
     * The portion range bounds are stored as given, and nothing here checks that PortionFrom is at
     * most PortionTo.
     */
    private int PortionFrom;
    private int PortionTo;
    private String Portion;
    private String ArticleUnitDescription;
    private String ArticleUnit;
    private boolean PortionIsApprox;

    @SerializedName("Categories")
    private String[] categories;

    @SerializedName("Keywords")
    private String[] keywords;

    /**
     * Has no annotation, so its key is genericKeywords with a lower-case g.
     */
    private String genericKeywords;

    @SerializedName("Doughs")
    private Dough[] doughs;

    private String[] Occasions;

    @SerializedName("Menus")
    private Menu[] menus;

    /**
     * Typed as Object, so Gson fills it with whatever generic structure the JSON holds, such as
     * maps, lists, strings or numbers.
     */
    private Object Audios;

    private Object Videos;

    private Object TipTrickReferences;

    @SerializedName("PreparationTypes")
    private PreparationType[] preparationTypes;

    @SerializedName("IngredientBlocks")
    private IngredientBlock[] ingredientBlocks;

    @SerializedName("EquipmentBlocks")
    private EquipmentBlock[] equipmentBlocks;

    @SerializedName("PreparationBlocks")
    private PreparationBlock[] preparationBlocks;

    @SerializedName("TipBlocks")
    private TipBlock[] tipBlocks;

    @SerializedName("InfoBlocks")
    private Object infoBlocks;

    @SerializedName("NutritionData")
    private NutritionData nutritionData;

    @SerializedName("Mandant")
    private Mandant mandant;

    @SerializedName("VideoRecipeReferences")
    private VideoRecipeReferences[] videoRecipeReferences;

    private Object RecipeReferences;

    /**
     * The URL comes from the JSON like the other fields, and the class builds none itself.
     */
    private String Url;


    /**
     * No-argument constructor, which Gson uses when it creates instances.
     */
    Recipe() {

    }

    /**
     * Sets only Unid, so every other getter returns null, 0 or false.
     */
    public Recipe(String unid) {
        this.Unid = unid;
    }

    public String getImage() {
        return Image;
    }

    public long getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getSeoTitle() {
        return SeoTitle;
    }

    public String getUnid() {
        return Unid;
    }

    public String getWgid() {
        return Wgid;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public String getRecipeType() {
        return RecipeType;
    }

    public String getRecipeCreated() {
        return RecipeCreated;
    }

    public String getRecipeTypeCode() {
        return RecipeTypeCode;
    }

    public String getLastModified() {
        return LastModified;
    }

    public String getIphoneApprovalDate() {
        return IphoneApprovalDate;
    }

    /**
     * This and getPreparationTime implement PreparationHandler.GetPreparation, so code written
     * against that interface can read these two ints from a Recipe.
     */
    @Override
    public int getDifficulty() {
        return Difficulty;
    }

    public PreparationType[] getPreparationTypes() {
        return preparationTypes;
    }

    @Override
    public int getPreparationTime() {
        return PreparationTime;
    }

    public String getPreparationTimeText() {
        return PreparationTimeText;
    }

    public int getPortionFrom() {
        return PortionFrom;
    }

    public int getPortionTo() {
        return PortionTo;
    }

    public String getPortion() {
        return Portion;
    }

    public String getArticleUnitDescription() {
        return ArticleUnitDescription;
    }

    public String getArticleUnit() {
        return ArticleUnit;
    }

    public boolean isPortionIsApprox() {
        return PortionIsApprox;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller's changes show up in this
     * recipe. It is null if the JSON lacked the key.
     */
    public String[] getCategories() {
        return categories;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public String getGenericKeywords() {
        return genericKeywords;
    }

    public Dough[] getDoughs() {
        return doughs;
    }

    /**
     * The name is singular, but it returns the whole Occasions array.
     */
    public String[] getOccasion() {
        return Occasions;
    }

    public Menu[] getMenus() {
        return menus;
    }

    public Object getAudios() {
        return Audios;
    }

    public Object getVideos() {
        return Videos;
    }

    public Object getTipTrickReferences() {
        return TipTrickReferences;
    }

    public IngredientBlock[] getIngredientBlocks() {
        return ingredientBlocks;
    }

    public EquipmentBlock[] getEquipmentBlocks() {
        return equipmentBlocks;
    }

    public PreparationBlock[] getPreparationBlocks() {
        return preparationBlocks;
    }

    public TipBlock[] getTipBlocks() {
        return tipBlocks;
    }

    public Object getInfoBlocks() {
        return infoBlocks;
    }

    public NutritionData getNutritionData() {
        return nutritionData;
    }

    public Mandant getMandant() {
        return mandant;
    }

    public VideoRecipeReferences[] getVideoRecipeReferences() {
        return videoRecipeReferences;
    }

    public Object getRecipeReferences() {
        return RecipeReferences;
    }

    public String getUrl() {
        return Url;
    }
}
