// Stand-in for Tencent MTA's Thrift enum ErrorCode (com.tencent.mta is not served): the schemes send it as
// its I32 value and map it back with a(int). The constants are placeholders: no caller names one.
package com.tencent.mta.track.thrift;

public enum ErrorCode {
    SUCCESS(0),
    FAILURE(1);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null for a value this side does not know. */
    public static ErrorCode a(int value) {
        for (ErrorCode t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return null;
    }
}
