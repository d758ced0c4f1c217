/*
 * Protobuf-lite builder for StructMessage that fills a map of entries, a message value, a string
 * key and an int value, with each write preceded by copyOnWrite so earlier builds stay unchanged.
 */
package app.util2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public final class StructBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public StructBuilder(GeneratedMessageLite generatedMessageLite) {
	super(
		generatedMessageLite
	);
    }

    public final void putAllEntries(Map map) {
	copyOnWrite();
	// putAll replaces the values of keys already present, so the map keeps one entry per key.
	StructMessage.getMutableEntriesMap((StructMessage) instance).putAll(map);
    }

    public final void setMessageValue(ValueMessage value) {
	copyOnWrite();
	StructMessage.setMessageValue((StructMessage) instance, value);
    }

    public final void setStringKey(String s) {
	copyOnWrite();
	StructMessage.setStringKey((StructMessage) instance, s);
    }

    public final void setIntValue(int value) {
	copyOnWrite();
	StructMessage.setIntValue((StructMessage) instance, value);
    }
}
