/*
 * Protobuf-lite builder with no setters; construction just passes the given message to the base
 * Builder.
 */
package app.util2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ReservedBuilderC extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ReservedBuilderC(GeneratedMessageLite generatedMessageLite) {
	super(
		generatedMessageLite
	);
    }
}
