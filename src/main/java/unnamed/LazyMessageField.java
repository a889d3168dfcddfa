/*
 * Holds a protobuf message either as unparsed bytes with an extension registry or as a parsed
 * value, and parses the bytes on first access.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import java.io.IOException;

public class LazyMessageField {
  private ByteString delayedBytes;

  private ExtensionRegistryLite extensionRegistry;

  public volatile MessageLite value;

  private volatile boolean hasValue;

  /**
   * Checks value first without and then with the lock, so only one thread parses. With no stored
   * bytes, the passed message itself becomes the value.
   */
  public void parseValue(MessageLite message) {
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
          this.hasValue = true;
        } else {
          this.value = (MessageLite) message.getParserForType().parseFrom(this.delayedBytes, this.extensionRegistry);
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

  public MessageLite getValue(MessageLite message) {
    this.parseValue(message);
    return this.value;
  }

  /**
   * Drops any stored bytes so later reads use the new value, and returns the old value, which may
   * be null.
   */
  public MessageLite replaceValue(MessageLite value) {
    MessageLite previous = this.value;
    this.value = value;
    this.delayedBytes = null;
    this.hasValue = true;
    return previous;
  }
}
