/*
 * Requests weather for a location through WeatherClient and turns the answer into app state and a
 * callback. Each result is first saved as JSON, then its sunset and sunrise times are split into
 * hour and minute preferences. Success and error messages reach the callback on the UI thread
 * through MainThreadRunner. An exception thrown while starting the request is reported on the
 * calling thread instead.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean;
import com.lorvaria.base.bean.weather.bean.RealTimeBean;

/**
 * 加载天气管理器
 */
public class WeatherFetcher {

    /*       单例         */

    private volatile static WeatherFetcher instance;

    private WeatherFetcher() {
    }

    public static WeatherFetcher getInstance() {
        if (instance == null) {
            synchronized (WeatherFetcher.class) {
                if (instance == null) {
                    instance = new WeatherFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing the reference makes the next getInstance call build a new fetcher.
     */
    public synchronized static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * The callback may be null; the request is still made and its result still saved.
     */
    public void fetchWeather(String latitude, String longitude, String citycode,
                             WeatherCallback<GeneralWeatherBean> callback) {

        try {
            WeatherClient.getInstance(CommonApp.getApp().getContext()).requestWeather(latitude, longitude, citycode, bean -> {
                // The JSON is saved before the null check, so a null bean is also written.
                SunTimePrefs.saveWeatherJson(JSON.toJSONString(bean));
                if (bean != null) {
                    RealTimeBean realTimeWeather = bean.realTimeWeather;
                    if (realTimeWeather != null) {
                        try {
                            String sunsetTime = realTimeWeather.sunsetTime;
                            String sunriseTime = realTimeWeather.sunriseTime;
                            // Index 0 of each split is taken as the hour and index 1 as the
                            // minute; a missing part or a non-number throws and is caught below.
                            String[] setTime = sunsetTime.split(StringDecoder.decrypt(""));
                            String[] riseTime = sunriseTime.split(StringDecoder.decrypt(""));
                            SunTimePrefs.setSunsetHour(Integer.parseInt(setTime[0]));
                            SunTimePrefs.setSunriseHour(Integer.parseInt(riseTime[0]));
                            SunTimePrefs.setSunsetMinute(Integer.parseInt(setTime[1]));
                            SunTimePrefs.setSunriseMinute(Integer.parseInt(riseTime[1]));
                        } catch (Exception e) {
                            // 日出日落时间缺失或格式不符时，天气仍照常回调
                            e.printStackTrace();
                        }
                    }
                    // A null bean never reaches the callback, so the caller then gets neither
                    // success nor failure.
                    if (callback != null) {
                        MainThreadRunner.runOnUiThread(()->{
                            callback.onSuccess(bean);
                        });
                    }
                }
            }, error -> {
                // An error with no message is dropped, and the callback is not told.
                if (callback != null && error != null) {
                    if (error.getMessage() != null) {
                        MainThreadRunner.runOnUiThread(()->{
                            callback.onFailure(error.getMessage());
                        });

                    }
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the request callbacks, this runs directly on the thread that called
            // fetchWeather.
            if (callback != null) {
                callback.onFailure(StringDecoder.decrypt(""));
            }
        }
    }
}
