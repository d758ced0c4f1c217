package app.util2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import errors.CoroutineErrors;

public final class FieldWrapper extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int FIELD_FIELD_NUMBER = 1;
    private static final FieldWrapper DEFAULT_INSTANCE;
    private static volatile Parser<FieldWrapper> PARSER;
    private int bitField0_;
    private FieldReference field_;

    public static FieldWrapper getDefaultInstance() {
	return DEFAULT_INSTANCE;
    }

    public static FieldWrapperBuilder newBuilder() {
	return (FieldWrapperBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setField(FieldWrapper fieldWrapper, FieldReference fieldReference) {
	fieldWrapper.getClass();
	fieldReference.getClass();
	fieldWrapper.field_ = fieldReference;
	fieldWrapper.bitField0_ |= 1;
    }

    static {
	FieldWrapper fieldWrapper;
	DEFAULT_INSTANCE = fieldWrapper = new FieldWrapper();
	GeneratedMessageLite.registerDefaultInstance(FieldWrapper.class, fieldWrapper);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object object2) {
	switch (methodToInvoke) {
	    case NEW_MUTABLE_INSTANCE:
		return new FieldWrapper();
	    case NEW_BUILDER:
		return new FieldWrapperBuilder(getDefaultInstance());
	    case BUILD_MESSAGE_INFO: {
		Object[] objects = {"bitField0_", "field_"};
		return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
			"\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1009\0", objects);
	    }
	    case GET_DEFAULT_INSTANCE:
		return DEFAULT_INSTANCE;
	    case GET_PARSER: {
		Parser<FieldWrapper> parser = PARSER;
		if (parser == null) {
		    Parser parserInstance;
		    synchronized (FieldWrapper.class) {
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

    public FieldWrapper() {
    }

}
