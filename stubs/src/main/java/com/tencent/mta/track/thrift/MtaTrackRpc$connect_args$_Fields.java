// Stand-in for the field ids of Tencent MTA's MtaTrackRpc.connect_args (com.tencent.mta is not served),
// named as MtaTrackRpcFieldsSwitchMap uses it.
package com.tencent.mta.track.thrift;

public enum MtaTrackRpc$connect_args$_Fields {
    REQ
}
