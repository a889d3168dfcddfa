package unnamed;

import org.jetbrains.annotations.NotNull;

public interface OwnerInterface extends KotlinConstructor, SyncContract {
    @NotNull
    TypeProjection getSourceContext();
}
