// Stand-in for the Tencent X5 ConsoleMessage (a renderer, not served): a page's console line.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    String message();

    int lineNumber();

    String sourceId();
}
