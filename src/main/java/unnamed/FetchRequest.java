package unnamed;

import java.util.List;

/** Body of a remote-config fetch: the seat token and the config keys asked for (serialised with fastjson). */
public class FetchRequest {
    public String token;
    public List<String> keys;
}
