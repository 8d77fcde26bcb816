// Stand-in for Tencent MTA's Thrift enum DeviceType (com.tencent.mta is not served): the schemes send it as
// its I32 value and map it back with a(int). The constants are placeholders: no caller names one.
package com.tencent.mta.track.thrift;

public enum DeviceType {
    ANDROID(1);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null for a value this side does not know. */
    public static DeviceType a(int value) {
        for (DeviceType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return null;
    }
}
