package unnamed;

public interface Keys {
    String KEY_00 = StringDecoder.decode("");
    String KEY_01 = StringDecoder.decode("");
    String KEY_02 = StringDecoder.decode("");
    String KEY_03 = StringDecoder.decode("");
    String KEY_04 = StringDecoder.decode("");
    String KEY_05 = StringDecoder.decode("");
    String KEY_06 = StringDecoder.decode("");
    String KEY_07 = StringDecoder.decode("");

    interface PrefKeys {
        String KEY_08 = StringDecoder.decode("");
    }
}
