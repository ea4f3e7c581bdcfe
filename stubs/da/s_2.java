// Stands in for kotlin's MapWithDefault, which the stdlib keeps private: a map that wraps another
// map, handed back by a().
package da;

import java.util.Map;

public interface s_2 extends Map {
    Map a();
}
