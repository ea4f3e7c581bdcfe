package app.event;

/** What EventHandlerFactory makes for a request. */
public interface EventHandler {
}
