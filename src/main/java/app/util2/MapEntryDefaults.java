/*
 * Holds one shared default map entry with string keys and string values, both defaulting to empty
 * strings.
 */
package app.util2;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class MapEntryDefaults {
    public static final MapEntryLite defaultEntry;

    static {
	defaultEntry = MapEntryLite.newDefaultInstance(
		WireFormat.FieldType.STRING,
		"",
		WireFormat.FieldType.STRING,
		""
	);
    }
}
