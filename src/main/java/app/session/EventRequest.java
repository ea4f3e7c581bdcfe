package app.session;

/** The request an EventListener or EventHandlerFactory serves. */
public interface EventRequest {
}
