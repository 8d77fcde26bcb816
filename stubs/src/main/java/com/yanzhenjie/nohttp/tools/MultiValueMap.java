// Stand-in for NoHttp's request parameter map (NoHttp is not served here).
package com.yanzhenjie.nohttp.tools;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MultiValueMap<K, V> {
    // One value per key, in the order added.
    private final Map<K, V> values = new LinkedHashMap<>();

    public void add(K key, V value) {
        values.put(key, value);
    }

    public Set<K> keySet() {
        return values.keySet();
    }

    public V getFirstValue(K key) {
        return values.get(key);
    }
}
