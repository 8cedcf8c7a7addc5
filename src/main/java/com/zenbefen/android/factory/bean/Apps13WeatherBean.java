/*
 * Holds one weather reading as display-ready strings, plus the icon as ImageData so it can go
 * straight to MXUAppUtils.loadImage. Every field starts null and changes only through its setter.
 * Nothing here parses values, converts units or checks ranges.
 */
package com.zenbefen.android.factory.bean;

public class Apps13WeatherBean {
    /**
     * Temperatures are strings, so any comparison between tmpMin and tmpMax needs parsing by the
     * caller.
     */
    private String tmpCurrent;
    private String weatherStatus;
    private String areaCurrent;
    private String tmpMin;
    private String tmpMax;
    private String humidity;
    private String ultraviolet;
    /**
     * This may be null, in which case MXUAppUtils.loadImage shows only the placeholder.
     */
    private ImageData weatherIcon;

    public String getTmpCurrent() {
        return tmpCurrent;
    }

    public void setTmpCurrent(String tmpCurrent) {
        this.tmpCurrent = tmpCurrent;
    }

    public String getWeatherStatus() {
        return weatherStatus;
    }

    public void setWeatherStatus(String weatherStatus) {
        this.weatherStatus = weatherStatus;
    }

    public String getAreaCurrent() {
        return areaCurrent;
    }

    public void setAreaCurrent(String areaCurrent) {
        this.areaCurrent = areaCurrent;
    }

    public String getTmpMin() {
        return tmpMin;
    }

    public void setTmpMin(String tmpMin) {
        this.tmpMin = tmpMin;
    }

    public String getTmpMax() {
        return tmpMax;
    }

    public void setTmpMax(String tmpMax) {
        this.tmpMax = tmpMax;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getUltraviolet() {
        return ultraviolet;
    }

    public void setUltraviolet(String ultraviolet) {
        this.ultraviolet = ultraviolet;
    }

    public ImageData getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(ImageData weatherIcon) {
        this.weatherIcon = weatherIcon;
    }
}
