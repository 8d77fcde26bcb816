// Stand-in for NoHttp's request parameter map (NoHttp is not served here).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RequestParams {
    final Map<String, Object> values = new LinkedHashMap<>();

    public Set<String> getKeys() {
        return values.keySet();
    }

    public Object get(String key) {
        return values.get(key);
    }
}
