// Stand-in for the field ids of Tencent MTA's MtaTrackRpc.disconnect_result (com.tencent.mta is not served),
// named as MtaTrackRpcFieldsSwitchMap uses it.
package com.tencent.mta.track.thrift;

public enum MtaTrackRpc$disconnect_result$_Fields {
    SUCCESS
}
