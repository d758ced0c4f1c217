package app.util2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import errors.CoroutineErrors;

public final class FieldReference extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int FIELD_PATH_FIELD_NUMBER = 2;
    private static final FieldReference DEFAULT_INSTANCE;
    private static volatile Parser<FieldReference> PARSER;
    private String fieldPath_;

    public static FieldReference getDefaultInstance() {
	return DEFAULT_INSTANCE;
    }

    public static FieldReference defaultInstance() {
	return DEFAULT_INSTANCE;
    }

    public static FieldReferenceBuilder newBuilder() {
	return (FieldReferenceBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setFieldPath(FieldReference fieldReference, String s) {
	fieldReference.getClass();
	s.getClass();
	fieldReference.fieldPath_ = s;
    }

    static {
	FieldReference fieldReference2;
	DEFAULT_INSTANCE = fieldReference2 = new FieldReference();
	GeneratedMessageLite.registerDefaultInstance(FieldReference.class, fieldReference2);
    }

    public final String getFieldPath() {
	return this.fieldPath_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object object2) {
	switch (methodToInvoke) {
	    case NEW_MUTABLE_INSTANCE:
		return new FieldReference();
	    case NEW_BUILDER:
		return new FieldReferenceBuilder(getDefaultInstance());
	    case BUILD_MESSAGE_INFO: {
		Object[] objects = {"fieldPath_"};
		return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
			"\0\u0001\0\0\u0002\u0002\u0001\0\0\0\u0002\u0208", objects);
	    }
	    case GET_DEFAULT_INSTANCE:
		return DEFAULT_INSTANCE;
	    case GET_PARSER: {
		Parser<FieldReference> parser = PARSER;
		if (parser == null) {
		    Parser parserInstance;
		    synchronized (FieldReference.class) {
			parserInstance = PARSER;
			if (parserInstance == null) {
			    parserInstance = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
			    PARSER = parserInstance;
			}
		    }
		    return parserInstance;
		}
		return parser;
	    }
	    case GET_MEMOIZED_IS_INITIALIZED:
		return (byte) 1;
	    case SET_MEMOIZED_IS_INITIALIZED:
		return null;
	    default:
		CoroutineErrors.throwUnsupported();
		return null;
	}
    }

    public FieldReference() {
	this.fieldPath_ = "";
    }

}
