/*
 * Declares a single conversion from an ad request into a non-null load result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdDataConverter {

    @NotNull
    AdLoadResult convert(@NotNull AdRequest request);

}
