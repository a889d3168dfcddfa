package unnamed;

import com.alibaba.fastjson.JSONObject;

/** Builds the JSON parameters of a behaviour event. */
public final class BehaviorParamBuilder {
    public static final BehaviorParamBuilder INSTANCE = new BehaviorParamBuilder();

    private BehaviorParamBuilder() {
    }

    public String toParams(double value) {
        JSONObject params = new JSONObject();
        params.put("value", value);
        return params.toJSONString();
    }

    public String toParamsLong(double value) {
        JSONObject params = new JSONObject();
        params.put("value", Math.round(value));
        return params.toJSONString();
    }
}
