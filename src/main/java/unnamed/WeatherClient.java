package unnamed;

import android.content.Context;

import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean;
import com.obraren.tool.network.response.IResponse;

import java.io.IOException;

import io.reactivex.functions.Consumer;

/** Asks the weather service for the weather at a place; the answer or the failure goes to the given callbacks. */
public class WeatherClient {
    private static final WeatherClient instance = new WeatherClient();

    public static WeatherClient getInstance(Context context) {
        return instance;
    }

    public void requestWeather(String latitude, String longitude, String cityCode,
                               Consumer<GeneralWeatherBean> onSuccess, Consumer<Throwable> onError) {
        HttpClient.post(ApiUrls.buildUrl(StringDecoder.decode("")))
                .addParam("latitude", latitude)
                .addParam("longitude", longitude)
                .addParam("cityCode", cityCode)
                .execute(new IResponse<GeneralWeatherBean>() {
                    @Override
                    public void onSuccess(GeneralWeatherBean data) {
                        deliver(onSuccess, data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        deliver(onError, new IOException(code + " " + msg));
                    }
                });
    }

    private static <T> void deliver(Consumer<T> consumer, T value) {
        try {
            consumer.accept(value);
        } catch (Exception e) {
            DebugLog.errorWithTag("WeatherClient", String.valueOf(e));
        }
    }
}
