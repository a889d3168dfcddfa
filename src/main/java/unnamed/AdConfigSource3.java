package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdConfigSource3 extends AdLoadable {

    boolean isEnabled();

    @NotNull
    PropertyDescriptor getConfig();

}
