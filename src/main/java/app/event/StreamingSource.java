package app.event;

/** Marks an event source that streams. */
public interface StreamingSource {
}
