package unnamed;

/**
 * Returns a new tuple scheme on every call.
 */
public class TrackPollRspTupleSchemeFactory implements ProtocolSchemeFactory
{
	@Override
	public TrackPollRspTupleScheme getScheme()
	{
		return new TrackPollRspTupleScheme();
	}
}
