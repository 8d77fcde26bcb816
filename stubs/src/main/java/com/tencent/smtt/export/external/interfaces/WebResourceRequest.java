// Stand-in for the Tencent X5 WebResourceRequest (a renderer, not served): a resource the page asks
// for.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
