package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertyStore {
    private Properties properties;
    private static volatile PropertyStore instance;
    private static final String propertyKey = StringDecoder.decode("");

    private PropertyStore(){
        properties = new Properties();
        try {
            FileInputStream fileInpurStream = new FileInputStream(PathConfig.PROPERTIES_FILE);
            try {
                properties.load(fileInpurStream);
            } catch (Throwable throwable) {
                try {
                    fileInpurStream.close();
                } catch (Throwable throwable2) {
                    throwable.addSuppressed(throwable2);
                }
                throw throwable;
            }
            fileInpurStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static PropertyStore getInstance(){
        if (instance == null){
            synchronized (PropertyStore.class){
                if (instance == null){
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }

    private static void saveProperty(String key,String value){
        writeProperty(PathConfig.PROPERTIES_FILE,key,value);
    }


    public static void writeProperty(String path,String key,String value){
        Properties properties = new Properties();
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            properties.load(fileInputStream);
            //update value
            fileOutputStream = new FileOutputStream(path);
            properties.setProperty(key, value);
            properties.store(fileOutputStream, StringDecoder.decode("") + key + StringDecoder.decode(""));
        }catch (IOException e){
            Log.e(StringDecoder.decode(""),StringDecoder.decode("") + path + StringDecoder.decode("")+key+StringDecoder.decode(""));
        }finally {
            try {
                if(fileInputStream != null) {
                    fileInputStream.close();
                }
                if(fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getProperty(){
        if (properties != null) {
            if (DebugConfig.isDebug()){
                if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
                    return properties.getProperty(propertyKey, "");
                }
            }else {
                return properties.getProperty(propertyKey, "");
            }
        }
        return "";
    }

    public void setProperty(String value){
        if (DebugConfig.isDebug()) {
            if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
                File file = new File(PathConfig.PROPERTIES_DIR);
                if (!file.exists()) {
                    file.mkdir();
                }
                File file_file = new File(PathConfig.PROPERTIES_FILE);
                if (!file_file.exists()) {
                    try {
                        file_file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                saveProperty(propertyKey, value);
                instance = new PropertyStore();
            }
        }
    }
}
