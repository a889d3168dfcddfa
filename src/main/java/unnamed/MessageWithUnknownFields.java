package unnamed;

import org.jetbrains.annotations.NotNull;

public interface MessageWithUnknownFields extends BaseMessage {
  @NotNull
  ItemType getUnknownFields();
}
