package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class ConfigNode {

    private final ConfigNode parent;

    public List<ConfigEntry> dataItems;

    public List<ConfigEntry> headerItems;

    public List<ConfigEntry> paramItems;

    public ConfigNode(ConfigNode parent) {
        this.parent = parent;
        if (parent == null) {
            dataItems = new ArrayList<>();
            headerItems = new ArrayList<>();
            paramItems = new ArrayList<>();
        }
    }

    public abstract void onCollect(Context context);

    public abstract String getKey();

    public boolean shouldSkip(Context context) {
        return false;
    }

    public String getDefaultSuffix() {
        return "";
    }

    public void addItemWithSuffix(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (TextUtils.isEmpty(getParentSuffix())) {
            addHeaderItem(getKey(), value);
        } else {
            addHeaderItem(getKey(), value + StringDecoder.decode("") + getParentSuffix());
        }
    }

    public ConfigHolder.ConfigResult readStaticFields(String className) {
        ConfigHolder.ConfigResult configResult = new ConfigHolder.ConfigResult();
        try {
            Class<?> abConfigClass = Class.forName(className);
            Field intValue = abConfigClass.getDeclaredField(StringDecoder.decode(""));
            Field strValue = abConfigClass.getDeclaredField(StringDecoder.decode(""));
            intValue.setAccessible(true);
            strValue.setAccessible(true);
            Object intValueObj = intValue.get(null);
            Object strValueObj = strValue.get(null);
            configResult.intValue = (Integer) intValueObj;
            configResult.value = (String) strValueObj;
            return configResult;
        } catch (Exception ignore) {
        }

        return null;
    }

    public void addIntItem(String key, int value, String explain) {
        if (parent == null) {
            ConfigEntry entry = new ConfigEntry();
            entry.key = key;
            entry.intValue = value;
            entry.value = explain;
            paramItems.add(entry);
        } else {
            parent.addIntItem(key, value, explain);
        }
    }

    public void addPairItem(String key, String value) {
        if (parent == null) {
            ConfigEntry entry = new ConfigEntry();
            entry.key = key;
            entry.value = value;
            paramItems.add(entry);
        } else {
            parent.addPairItem(key, value);
        }
    }

    public void addHeaderItem(String key, String value) {
        if (parent == null) {
            ConfigEntry entry = new ConfigEntry();
            entry.key = key;
            entry.value = value;
            headerItems.add(entry);
        } else {
            parent.addHeaderItem(key, value);
        }
    }

    public void addDataItem(String value) {
        if (TextUtils.isEmpty(getParentSuffix())) {
            addDataPair(value, StringDecoder.decode(""));
        } else {
            addDataPair(value, StringDecoder.decode("") + getParentSuffix());
        }
    }

    public void addDataPair(String key, String value) {
        if (parent == null) {
            ConfigEntry entry = new ConfigEntry();
            entry.key = key;
            entry.value = value;
            dataItems.add(entry);
        } else {
            parent.addDataPair(key, value);
        }
    }

    public String getParentSuffix() {
        return "";
    }
}
