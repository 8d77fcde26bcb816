/*
 * Holds six lookup tables, one for each argument or result field enum of the connect, pollRequest
 * and disconnect calls, each indexed by an enum constant's ordinal(). In each table the one listed
 * constant maps to 1 and every other slot stays 0. Code can therefore switch on
 * table[value.ordinal()] and use case 1 for that constant.
 */
package com.tencent.mta.track.thrift;

public class MtaTrackRpcFieldsSwitchMap {
    /**
     * Each array is sized by its enum's values().length, so every ordinal of that enum is a valid
     * index.
     */
    public static final int[] DISCONNECT_RESULT_FIELD_CASES = new int[MtaTrackRpc$disconnect_result$_Fields.values().length];
    public static final int[] DISCONNECT_ARGS_FIELD_CASES;
    public static final int[] POLL_REQUEST_RESULT_FIELD_CASES;
    public static final int[] POLL_REQUEST_ARGS_FIELD_CASES;
    public static final int[] CONNECT_RESULT_FIELD_CASES;
    public static final int[] CONNECT_ARGS_FIELD_CASES;

    static {
        // NoSuchFieldError means the enum loaded at run time lacks this constant. The error is
        // swallowed and the slot stays 0, so class initialisation still completes.
        try {
            DISCONNECT_RESULT_FIELD_CASES[MtaTrackRpc$disconnect_result$_Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The arrays are created and filled in this textual order, each just before its own entry
        // is set.
        DISCONNECT_ARGS_FIELD_CASES = new int[MtaTrackRpc$disconnect_args$_Fields.values().length];
        try {
            DISCONNECT_ARGS_FIELD_CASES[MtaTrackRpc$disconnect_args$_Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        POLL_REQUEST_RESULT_FIELD_CASES = new int[MtaTrackRpc$pollRequest_result$_Fields.values().length];
        try {
            POLL_REQUEST_RESULT_FIELD_CASES[MtaTrackRpc$pollRequest_result$_Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        POLL_REQUEST_ARGS_FIELD_CASES = new int[MtaTrackRpc$pollRequest_args$_Fields.values().length];
        try {
            POLL_REQUEST_ARGS_FIELD_CASES[MtaTrackRpc$pollRequest_args$_Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        CONNECT_RESULT_FIELD_CASES = new int[MtaTrackRpc$connect_result$_Fields.values().length];
        try {
            CONNECT_RESULT_FIELD_CASES[MtaTrackRpc$connect_result$_Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        CONNECT_ARGS_FIELD_CASES = new int[MtaTrackRpc$connect_args$_Fields.values().length];
        try {
            CONNECT_ARGS_FIELD_CASES[MtaTrackRpc$connect_args$_Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
