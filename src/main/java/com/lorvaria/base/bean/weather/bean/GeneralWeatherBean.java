package com.lorvaria.base.bean.weather.bean;

/** Weather answer of the weather service, as stored in JSON. */
public class GeneralWeatherBean {
    public RealTimeBean realTimeWeather;
}
