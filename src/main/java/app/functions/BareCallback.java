package app.functions;

/**
 * Implementers gain no methods beyond those of the inherited supertype.
 */
public interface BareCallback extends p8.d_2 {
    // This is a pure marker interface for the callback.
}
