/*
 * Protobuf-lite builder for PropertyFilter, where each setter copies the shared message on write
 * and then hands the value to a static PropertyFilter setter.
 */
package app.util2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PropertyFilterBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public PropertyFilterBuilder(GeneratedMessageLite generatedMessageLite) {
	super(
		generatedMessageLite
	);
    }

    public final void setName(String string) {
	copyOnWrite();
	PropertyFilter.setName((PropertyFilter) instance, string);
    }

    /**
     * Takes a finished FieldWrapper, unlike OneofFilterBuilder's setters, which take builders and
     * call build() themselves.
     */
    public final void setField(FieldWrapper fieldWrapper) {
	copyOnWrite();
	PropertyFilter.setField((PropertyFilter) instance, fieldWrapper);
    }

    public final void setOperator(FilterOperator operator) {
	copyOnWrite();
	PropertyFilter.setOperator((PropertyFilter) instance, operator);
    }

    public final void setValue(FilterValue value) {
	copyOnWrite();
	PropertyFilter.setValue((PropertyFilter) instance, value);
    }
}
