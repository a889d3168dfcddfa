package unnamed;

public interface ConfigKeys {

	interface PrefKeys {
		String KEY_1 = StringDecoder.decode("");
		String KEY_2 = StringDecoder.decode("");
		String KEY_3 = StringDecoder.decode("");
	}
	
}
