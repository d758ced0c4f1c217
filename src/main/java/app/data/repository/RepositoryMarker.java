package app.data.repository;

/**
 * Marker interface.
 */
public interface RepositoryMarker {}
