// Stand-in for the Tencent X5 JsResult (a renderer, not served): settles a page's JS dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
