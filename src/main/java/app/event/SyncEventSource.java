package app.event;

/** Marks an event source that answers at once. */
public interface SyncEventSource {
}
