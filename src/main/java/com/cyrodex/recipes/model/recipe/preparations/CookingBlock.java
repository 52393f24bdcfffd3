/*
 * Settings for one cooking step as read by Gson: heat and gas setting objects, temperatures with
 * ready texts, a minute range and approximation flags.
 */
package com.cyrodex.recipes.model.recipe.preparations;

import com.google.gson.annotations.SerializedName;

public class CookingBlock {

    private long Id;
    @SerializedName("HeatSetting")
    private HeatSetting heatSetting;
    @SerializedName("GasSetting")
    private GasSetting gasSetting;
    private String GasSettingText;
    private int HeatedAirTemperature;
    private String HeatedAirTemperatureText;
    private String Info;
    /**
     * Read through isIsapproxHeat and isIsapproxTime, whose getter names repeat the Is prefix.
     */
    private boolean IsapproxHeat;
    private boolean IsapproxTime;
    /**
     * MinutesFrom and MinutesTo default to 0 when their keys are missing, and so do the
     * temperature ints.
     */
    private int MinutesFrom;
    private int MinutesTo;
    private int Temperature;
    private String TemperatureText;
    private String Type;


    CookingBlock() {
    }

    public long getId() {
        return Id;
    }

    /**
     * Returns the GasSetting as its BaseSetting type, so callers see only its id and name.
     */
    public BaseSetting getGasSetting() {
        return gasSetting;
    }

    public String getGasSettingText() {
        return GasSettingText;
    }

    /**
     * Likewise widens the HeatSetting to BaseSetting.
     */
    public BaseSetting getHeatSetting() {
        return heatSetting;
    }

    public int getHeatedAirTemperature() {
        return HeatedAirTemperature;
    }

    public String getHeatedAirTemperatureText() {
        return HeatedAirTemperatureText;
    }

    public String getInfo() {
        return Info;
    }

    public boolean isIsapproxHeat() {
        return IsapproxHeat;
    }

    public boolean isIsapproxTime() {
        return IsapproxTime;
    }

    public int getMinutesFrom() {
        return MinutesFrom;
    }

    public int getMinutesTo() {
        return MinutesTo;
    }

    public int getTemperature() {
        return Temperature;
    }

    public String getTemperatureText() {
        return TemperatureText;
    }

    public String getType() {
        return Type;
    }
}
