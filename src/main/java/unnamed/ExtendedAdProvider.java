package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ExtendedAdProvider extends HasAdSource {
   @Override
   @NotNull
   AdConfig2 getAdConfig();
}
