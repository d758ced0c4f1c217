/*
 * Protobuf-lite builder for QueryFilter that sets one of three filter kinds, each taken from its
 * own sub-builder.
 */
package app.util2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class OneofFilterBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public OneofFilterBuilder(GeneratedMessageLite generatedMessageLite) {
	super(
		generatedMessageLite
	);
    }

    public final void setCompositeFilter(CompositeFilterBuilder builder) {
	// Copies the message if it is shared, so filters already built from this builder keep their
	// old contents.
	copyOnWrite();
	// build() snapshots the sub-builder at call time, so later edits to that builder do not reach
	// this filter.
	QueryFilter.setCompositeFilter((QueryFilter) instance, (CompositeFilter) builder.build());
    }

    public final void setUnaryFilter(UnaryFilterBuilder builder) {
	copyOnWrite();
	QueryFilter.setUnaryFilter((QueryFilter) instance, (UnaryFilter) builder.build());
    }

    public final void setFieldFilter(FieldFilterBuilder builder) {
	copyOnWrite();
	QueryFilter.setFieldFilter((QueryFilter) instance, (FieldFilter) builder.build());
    }
}
