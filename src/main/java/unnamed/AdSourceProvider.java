package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdSourceProvider {

  @NotNull
  AdStrategy getStrategy();

  @NotNull
  AdConfig3 getConfig();
}
