package unnamed;

/**
 * Returns a new tuple scheme on every call.
 */
public class TrackDisConnectRspTupleSchemeFactory implements ProtocolSchemeFactory
{
	@Override
	public TrackDisConnectRspTupleScheme getScheme()
	{
		return new TrackDisConnectRspTupleScheme();
	}
}
