/*
 * Reads one static int, through a no-argument method, and one static string, through a field, from
 * classes named by decoded strings, with access checks turned off.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils{

    public static int readStaticInt(){
        // -1 is returned when the class lookup, the method lookup or the call fails.
        Integer value = -1;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""));
            method.setAccessible(true);
            value = (Integer) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String readStaticString(){
        // Any failure leaves this decoded default as the result.
        String value = StringDecoder.decode("");
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Field field = clazz.getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            value = (String) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
