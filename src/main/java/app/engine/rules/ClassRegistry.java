/*
 * Abstract Extension that keeps a map from classes to sets of related classes; registerAll fills
 * the map and getRegistry returns that same map.
 */
package app.engine.rules;

import executors.Extension;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public abstract class ClassRegistry implements Extension {
    public final HashMap<Class<?>, Set<Class<?>>> registry = new HashMap<Class<?>, Set<Class<?>>>();


    /**
     * Reports itself disabled and declares no required extensions.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final Set<Class<? extends Extension>> getRequired() {
        return null;
    }

    @Override
    public Set<Class<? extends Extension>> getOptional() {
        return null;
    }

    @Override
    public final HashMap getRegistry() {
        return registry;
    }

    /**
     * Each class maps to the immutable empty set, so adding to an entry's set throws; registering
     * a class twice just replaces its entry.
     */
    public final void registerAll(Class<?>... candidates) {
        for (Class<?> candidate : candidates) registry.put(candidate, Collections.emptySet());
    }
}
