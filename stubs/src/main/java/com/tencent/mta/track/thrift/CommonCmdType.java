// Stand-in for Tencent MTA's Thrift enum CommonCmdType (com.tencent.mta is not served): the schemes send it as
// its I32 value and map it back with a(int). The constants are placeholders: no caller names one.
package com.tencent.mta.track.thrift;

public enum CommonCmdType {
    CMD_1(1),
    CMD_2(2);

    private final int value;

    CommonCmdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null for a value this side does not know. */
    public static CommonCmdType a(int value) {
        for (CommonCmdType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return null;
    }
}
