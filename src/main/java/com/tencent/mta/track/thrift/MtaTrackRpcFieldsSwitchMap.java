package com.tencent.mta.track.thrift;

/**
 * Each array maps an enum constant's ordinal to a case number. Only the listed constant gets 1,
 * and every other ordinal stays 0.
 */
public class MtaTrackRpcFieldsSwitchMap {
    /**
     * Arrays are sized by values().length so every ordinal stays in range. Only this one is
     * created at its declaration; the rest are created in the static block.
     */
    public static final int[] $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$disconnect_result$_Fields = new int[MtaTrackRpc$disconnect_result$_Fields.values().length];
    public static final int[] $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$disconnect_args$_Fields;
    public static final int[] $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$pollRequest_result$_Fields;
    public static final int[] $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$pollRequest_args$_Fields;
    public static final int[] $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$connect_result$_Fields;
    public static final int[] $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$connect_args$_Fields;

    static {
        // NoSuchFieldError is swallowed so class initialisation still succeeds if the constant is
        // missing at runtime; lookups for it then see 0.
        try {
            $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$disconnect_result$_Fields[MtaTrackRpc$disconnect_result$_Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The args arrays key on REQ and the result arrays on SUCCESS, for each of disconnect,
        // pollRequest and connect.
        $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$disconnect_args$_Fields = new int[MtaTrackRpc$disconnect_args$_Fields.values().length];
        try {
            $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$disconnect_args$_Fields[MtaTrackRpc$disconnect_args$_Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$pollRequest_result$_Fields = new int[MtaTrackRpc$pollRequest_result$_Fields.values().length];
        try {
            $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$pollRequest_result$_Fields[MtaTrackRpc$pollRequest_result$_Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$pollRequest_args$_Fields = new int[MtaTrackRpc$pollRequest_args$_Fields.values().length];
        try {
            $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$pollRequest_args$_Fields[MtaTrackRpc$pollRequest_args$_Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$connect_result$_Fields = new int[MtaTrackRpc$connect_result$_Fields.values().length];
        try {
            $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$connect_result$_Fields[MtaTrackRpc$connect_result$_Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$connect_args$_Fields = new int[MtaTrackRpc$connect_args$_Fields.values().length];
        try {
            $SwitchMap$com$tencent$mta$track$thrift$MtaTrackRpc$connect_args$_Fields[MtaTrackRpc$connect_args$_Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
