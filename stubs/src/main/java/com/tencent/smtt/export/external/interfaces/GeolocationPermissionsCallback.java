// Stand-in for the Tencent X5 GeolocationPermissionsCallback (a renderer, not served): the answer to
// a page's location prompt.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
