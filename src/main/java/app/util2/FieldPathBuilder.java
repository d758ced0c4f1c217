/*
 * Protobuf-lite builder whose one setter writes a string into the wrapped SettingsStore message.
 */
package app.util2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FieldPathBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public FieldPathBuilder(GeneratedMessageLite generatedMessageLite) {
	super(generatedMessageLite);
    }

    public final void setStringValue(String s) {
	// Copies the message first if it is shared, so earlier builds stay unchanged.
	copyOnWrite();
	SettingsStore.setStringValue((SettingsStore) instance, s);
    }
}
