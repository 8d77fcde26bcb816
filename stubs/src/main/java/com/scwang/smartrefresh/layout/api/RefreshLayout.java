// Stand-in for SmartRefreshLayout's RefreshLayout (library not served): the layout type handed to the listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
