package unnamed;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

/**
 * Abstract interface for parsing Protocol Messages.
 */
public interface MessageParser<MessageType> {
    /** Parses a message of {@code MessageType} from the input. */
    MessageType parseFrom(InputStream input, vk3 extensionRegistry)
            throws InvalidProtocolBufferException;

    /** Parses a message of {@code MessageType} from the input. */
    MessageType parseFrom(tk3 data, vk3 extensionRegistry)
            throws InvalidProtocolBufferException;

    /** Parses a message of {@code MessageType} from the input. */
    MessageType parseFromCodedStream(CodedInputFactory input, vk3 extensionRegistry)
            throws InvalidProtocolBufferException;

    MessageType parseDelimitedFrom(InputStream input, vk3 extensionRegistry)
            throws InvalidProtocolBufferException;
}
