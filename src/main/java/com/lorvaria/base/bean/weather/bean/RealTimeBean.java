package com.lorvaria.base.bean.weather.bean;

/** Current weather: sky condition (text and type) and temperature. */
public class RealTimeBean {
    public String skycon;
    public String skyconType;
    public int temperature;
    public String sunriseTime;
    public String sunsetTime;
}
