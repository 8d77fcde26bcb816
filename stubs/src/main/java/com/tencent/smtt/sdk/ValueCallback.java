// Stand-in for the Tencent X5 ValueCallback (a renderer, not served): the platform's value callback
// under the X5 name.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
