/*
 * Protobuf-lite builder with no setters; it passes the given message to the base Builder.
 */
package app.util2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ReservedBuilderA extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ReservedBuilderA(GeneratedMessageLite generatedMessageLite) {
	super(
		generatedMessageLite
	);
    }
}
