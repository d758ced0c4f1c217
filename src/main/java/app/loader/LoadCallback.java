/*
 * Receives a numeric stage together with an arbitrary payload object.
 */
package app.loader;

public interface LoadCallback {
    void onResult(int stage, Object payload);
}
