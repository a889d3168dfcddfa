package unnamed;

import java.io.IOException;

public class LazyMessageField {
  private SerializedBytes delayedBytes;

  private ExtensionLookup extensionRegistry;

  public volatile ProtoMessage value;

  private volatile boolean hasValue;

  public void parseValue(ProtoMessage message) {
    if (this.value != null) {
      return;
    }

    synchronized (this) {
      if (this.value != null) {
        return;
      }

      try {
        if (this.delayedBytes == null) {
          this.value = message;
        } else {
          this.value = (ProtoMessage) message.getParserForType().parseFrom(this.delayedBytes, this.extensionRegistry);
        }
      } catch (IOException e) {
        // a parse failure leaves the value unset
      }
    }
  }

  public int getSerializedSize() {
    if (this.hasValue) {
      return this.value.getSerializedSize();
    }

    return this.delayedBytes.size();
  }

  public ProtoMessage getValue(ProtoMessage message) {
    this.parseValue(message);
    return this.value;
  }

  public ProtoMessage replaceValue(ProtoMessage value) {
    ProtoMessage previous = this.value;
    this.value = value;
    this.delayedBytes = null;
    this.hasValue = true;
    return previous;
  }
}
