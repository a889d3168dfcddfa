package unnamed;

/**
 * The host signature that ClassProxyLauncher reports; its bytes are not in the first commit, so it is empty.
 */
public final class SignatureHolder {
    public static final class Data {
        public static final byte[] signature = new byte[0];
    }
}
