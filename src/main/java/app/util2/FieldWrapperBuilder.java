/*
 * Protobuf-lite builder for FieldWrapper that sets its one FieldReference field.
 */
package app.util2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FieldWrapperBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public FieldWrapperBuilder(GeneratedMessageLite generatedMessageLite) {
	super(
		generatedMessageLite
	);
    }

    public final void setField(FieldReference fieldReference) {
	copyOnWrite();
	// FieldWrapper.setField throws NullPointerException on null and sets the presence bit in
	// bitField0_.
	FieldWrapper.setField((FieldWrapper) instance, fieldReference);
    }
}
