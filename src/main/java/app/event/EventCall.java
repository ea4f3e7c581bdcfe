package app.event;

/** One call an EventListener makes for a request. */
public interface EventCall {
}
