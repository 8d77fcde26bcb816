package unnamed;

/**
 * Returns a new tuple scheme on every call.
 */
public class TrackPollReqTupleSchemeFactory implements ProtocolSchemeFactory
{
	@Override
	public TrackPollReqTupleScheme getScheme()
	{
		return new TrackPollReqTupleScheme();
	}
}
