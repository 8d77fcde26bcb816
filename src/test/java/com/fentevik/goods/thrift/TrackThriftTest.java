/*
 * Checks that the MTA track Thrift structs survive serialization: each test builds one struct
 * family (connect, disconnect or poll), writes it and reads it back under both protocols in
 * PROTOCOLS, then checks chosen fields. roundTrip is the shared path. It compares the binary
 * encoding of the input with that of the decoded copy, so any field lost or altered by either
 * protocol fails, even a field no assertion names. The last two tests write binary protocol bytes
 * by hand, field by field. They drive the generated read methods through a missing required field
 * and through unknown or mistyped fields.
 */
package com.fentevik.goods.thrift;

import com.tencent.mta.track.thrift.CommonCmdType;
import com.tencent.mta.track.thrift.CommonRequest;
import com.tencent.mta.track.thrift.CommonResponse;
import com.tencent.mta.track.thrift.DeviceType;
import com.tencent.mta.track.thrift.ErrorCode;
import com.tencent.mta.track.thrift.MtaTrackRpc$connect_args;
import com.tencent.mta.track.thrift.MtaTrackRpc$connect_result;
import com.tencent.mta.track.thrift.MtaTrackRpc$disconnect_args;
import com.tencent.mta.track.thrift.ReqResult;
import com.tencent.mta.track.thrift.TrackConnectReq;
import com.tencent.mta.track.thrift.TrackConnectRsp;
import com.tencent.mta.track.thrift.TrackDisConnectReq;
import com.tencent.mta.track.thrift.TrackDisConnectRsp;
import com.tencent.mta.track.thrift.TrackPollReq;
import com.tencent.mta.track.thrift.TrackPollRsp;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.*;

/** The MTA track Thrift schemes: each struct family written and read back through both protocols. */
public class TrackThriftTest {

    /**
     * Every round-trip test loops over both factories. The tuple protocol writes no per-field
     * headers and marks set optional fields in a bitset, so its read path differs from the binary
     * one.
     */
    private static final TProtocolFactory[] PROTOCOLS = {new TBinaryProtocol.Factory(), new TTupleProtocol.Factory()};

    /** Writes in and reads it into out; the values read back must write the same bytes. */
    private static <T extends TBase> T roundTrip(TBase in, T out, TProtocolFactory f) throws Exception {
        // Serializes in with the protocol under test and decodes the bytes into the caller's fresh
        // instance, so out holds only what that protocol actually carried.
        new TDeserializer(f).deserialize(out, new TSerializer(f).serialize(in));
        // The comparison always uses the binary protocol, whatever f is, so both loop passes
        // compare the same kind of encoding; a field set on one side and unset on the other shows
        // up as a byte difference.
        TSerializer binary = new TSerializer(new TBinaryProtocol.Factory());
        assertArrayEquals(binary.serialize(in), binary.serialize(out));
        // Returned with out's own type so callers can read its fields directly.
        return out;
    }

    /**
     * Several responses nest this ReqResult; a null msg leaves errorMsg unset, so the round trip
     * must carry an absent string as null.
     */
    private static ReqResult result(ErrorCode code, String msg) {
        ReqResult r = new ReqResult();
        r.errorCode = code;
        r.errorMsg = msg;
        return r;
    }

    /**
     * seq serves as a marker for checking list order after decoding, and body may be null, as
     * request(1, null) passes.
     */
    private static CommonRequest request(int seq, String body) {
        CommonRequest r = new CommonRequest();
        r.seq = seq;
        r.cmdType = CommonCmdType.CMD_2;
        r.body = body;
        return r;
    }

    /**
     * body holds JSON with a non-ASCII character, so both protocols must carry multibyte UTF-8
     * intact; the nested result also puts a struct inside each list element.
     */
    private static CommonResponse response(int seq) {
        CommonResponse r = new CommonResponse();
        r.seq = seq;
        r.cmdType = CommonCmdType.CMD_1;
        r.result = result(ErrorCode.FAILURE, "busy");
        r.body = "{\"k\":\"值\"}";
        return r;
    }

    @Test
    public void connectArgsAndResultRoundTrip() throws Exception {
        for (TProtocolFactory f : PROTOCOLS) {
            MtaTrackRpc$connect_args args = new MtaTrackRpc$connect_args();
            args.req = new TrackConnectReq();
            args.req.sessionId = "s1";
            args.req.version = 3;
            args.req.appKey = "key";
            args.req.deviceInfo = "pixel";
            args.req.deviceType = DeviceType.ANDROID;
            args.req.lastSessionId = "s0"; // deviceId left out: only the second optional bit is set
            TrackConnectReq req = roundTrip(args, new MtaTrackRpc$connect_args(), f).req;
            // The unset deviceId must come back as null, not as an empty string.
            assertNull(req.deviceId);
            assertEquals("s0", req.lastSessionId);

            MtaTrackRpc$connect_result res = new MtaTrackRpc$connect_result();
            res.success = new TrackConnectRsp();
            res.success.sessionId = "s1";
            res.success.version = 3;
            // A null message puts an unset string inside a struct nested in the response.
            res.success.result = result(ErrorCode.SUCCESS, null);
            res.success.pollInterval = 500;
            TrackConnectRsp rsp = roundTrip(res, new MtaTrackRpc$connect_result(), f).success;
            assertEquals(500, rsp.pollInterval);
        }
    }

    @Test
    public void disconnectRoundTrips() throws Exception {
        for (TProtocolFactory f : PROTOCOLS) {
            MtaTrackRpc$disconnect_args args = new MtaTrackRpc$disconnect_args();
            args.req = new TrackDisConnectReq();
            args.req.sessionId = "s1";
            args.req.reason = "bye";
            // The disconnect args wrap the request, while the disconnect response is round-tripped
            // on its own as a root struct.
            assertEquals("bye", roundTrip(args, new MtaTrackRpc$disconnect_args(), f).req.reason);

            TrackDisConnectRsp rsp = new TrackDisConnectRsp();
            rsp.result = result(ErrorCode.SUCCESS, "ok");
            assertEquals("ok", roundTrip(rsp, new TrackDisConnectRsp(), f).result.errorMsg);
        }
    }

    @Test
    public void pollRequestAndResponseRoundTrip() throws Exception {
        for (TProtocolFactory f : PROTOCOLS) {
            TrackPollReq req = new TrackPollReq();
            req.sessionId = "s1";
            // A null body gives a nested request with one field unset.
            req.cRequest = request(1, null);
            req.sRspList = new ArrayList<>();
            req.sRspList.add(response(2));
            req.sRspList.add(response(3));
            // Two elements are added so the check covers both the list length and the order, with
            // index 1 holding the seq-3 element.
            TrackPollReq reqBack = roundTrip(req, new TrackPollReq(), f);
            assertEquals(2, reqBack.sRspList.size());
            assertEquals(3, reqBack.sRspList.get(1).seq);
            assertEquals("{\"k\":\"值\"}", reqBack.sRspList.get(1).body);

            TrackPollRsp rsp = new TrackPollRsp();
            rsp.sReqList = new ArrayList<>();
            rsp.sReqList.add(request(4, "b"));
            rsp.pollInterval = 1000;
            rsp.c(true);
            TrackPollRsp rspBack = roundTrip(rsp, new TrackPollRsp(), f);
            // cResponse is never assigned here, so it must decode as null under both protocols.
            assertNull(rspBack.cResponse);
            assertEquals(1000, rspBack.pollInterval);
        }
    }

    @Test
    public void missingRequiredSeqIsRejected() throws Exception {
        // 64 is only the starting capacity; the buffer grows as bytes are written. The struct
        // written here carries field 3 and the stop marker but no seq.
        TMemoryBuffer buf = new TMemoryBuffer(64);
        TBinaryProtocol p = new TBinaryProtocol(buf);
        p.writeStructBegin(new TStruct("CommonRequest"));
        p.writeFieldBegin(new TField("body", TType.STRING, (short) 3));
        p.writeString("no seq");
        p.writeFieldEnd();
        p.writeFieldStop();
        p.writeStructEnd();
        try {
            // The same protocol reads back the bytes just written into the memory buffer. The
            // generated read checks required fields after the stop marker and throws a
            // TProtocolException that names the missing field, which is what the message check
            // relies on.
            new CommonRequest().read(p);
            fail("read without seq");
        } catch (TProtocolException e) {
            assertTrue(e.getMessage().contains("'seq'"));
        }
    }

    @Test
    public void unknownAndMistypedFieldsAreSkipped() throws Exception {
        TMemoryBuffer buf = new TMemoryBuffer(64);
        TBinaryProtocol p = new TBinaryProtocol(buf);
        p.writeStructBegin(new TStruct("ReqResult"));
        // Id 9 is unknown to ReqResult. A two-string list makes the reader skip a whole container,
        // not just a single value.
        p.writeFieldBegin(new TField("extra", TType.LIST, (short) 9));
        p.writeListBegin(new TList(TType.STRING, 2));
        p.writeString("x");
        p.writeString("y");
        p.writeListEnd();
        p.writeFieldEnd();
        p.writeFieldBegin(new TField("errorMsg", TType.I32, (short) 2)); // wrong type: skipped
        p.writeI32(5);
        p.writeFieldEnd();
        // errorCode is written after both fields that must be skipped, so decoding it proves
        // reading resumes at the right place.
        p.writeFieldBegin(new TField("errorCode", TType.I32, (short) 1));
        p.writeI32(ErrorCode.FAILURE.getValue());
        p.writeFieldEnd();
        p.writeFieldStop();
        p.writeStructEnd();
        ReqResult r = new ReqResult();
        r.read(p);
        assertEquals(ErrorCode.FAILURE, r.errorCode);
        // errorMsg stays null because the i32 written under its id was thrown away.
        assertNull(r.errorMsg);
    }
}
