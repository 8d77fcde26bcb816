// Stand-in for the Tencent X5 JsResult (a renderer, not served): the handle of a page's JS dialog,
// which the web view settles itself when the client leaves the dialog to it.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
}
