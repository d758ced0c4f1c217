/*
 * Protobuf-lite builder without setters of its own; it only hands the given message to the base
 * Builder.
 */
package app.util2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ReservedBuilderB extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ReservedBuilderB(GeneratedMessageLite generatedMessageLite) {
	super(
		generatedMessageLite
	);
    }
}
