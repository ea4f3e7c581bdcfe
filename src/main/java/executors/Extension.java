/*
 * Implementations declare their dependencies as extension classes, split into required and
 * optional sets, and expose a raw, untyped HashMap as their registry.
 */
package executors;

import java.util.HashMap;
import java.util.Set;

/** An extension of the rule engine: whether it is on, what it needs and what it registers. */
public interface Extension {

    boolean isEnabled();

    Set<Class<? extends Extension>> getRequired();

    Set<Class<? extends Extension>> getOptional();

    HashMap getRegistry();
}
