/*
 * Protobuf-lite builder with no setters of its own; it passes the given message to the base
 * Builder.
 */
package app.util2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ReservedBuilderD extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ReservedBuilderD(GeneratedMessageLite generatedMessageLite) {
	super(
		generatedMessageLite
	);
    }
}
