package app.functions;

/**
 * Implementers gain no methods beyond those of the inherited supertype.
 */
public interface BareCallback extends kotlin.Function {
    // This is a pure marker interface for the callback.
}
