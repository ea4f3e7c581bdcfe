// Stands in for kotlin's MapWithDefaultImpl, which the stdlib keeps private: reads and writes go to
// the wrapped map.
package da;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class t_2 extends AbstractMap implements s_2 {
    private final Map map;

    public t_2(Map map) {
        this.map = map;
    }

    @Override
    public Map a() {
        return map;
    }

    @Override
    public Set entrySet() {
        return map.entrySet();
    }

    @Override
    public Object put(Object key, Object value) {
        return map.put(key, value);
    }
}
