/*
 * Maps flexmark settings to a NodeFactory and, as a Dependent, can be ordered by flexmark
 * dependencies.
 */
package app.engine.rules;

import com.vladsch.flexmark.util.data.DataHolder;
import com.vladsch.flexmark.util.dependency.Dependent;

import java.util.function.Function;

public interface ResolverFactory extends Function<DataHolder, NodeFactory>, Dependent {

    NodeFactory resolve(DataHolder step);

}
