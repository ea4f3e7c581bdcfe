package app.event;

/** Options an EventHandler is made with. */
public interface HandlerOptions {

    /** One handler's configuration. */
    interface Config {
    }
}
