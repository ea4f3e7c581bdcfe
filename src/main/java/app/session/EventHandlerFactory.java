/*
 * Declares a single factory method that builds an EventHandler from a request and a handler
 * configuration.
 */
package app.session;

import app.event.EventHandler;
import app.event.HandlerOptions;

public interface EventHandlerFactory {

    EventHandler createHandler(
            EventRequest request,
            HandlerOptions.Config settingToken);
}
