/*
 * Abstract base for handler factories that adds nothing to the factory contract.
 */
package app.session;

public abstract class BaseEventSource implements EventHandlerFactory {
    
}
