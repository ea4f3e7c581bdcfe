package app.origin;

/** Where an EventListener's events come from. */
public interface EventOrigin {
}
