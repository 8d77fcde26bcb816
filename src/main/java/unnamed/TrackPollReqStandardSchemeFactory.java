package unnamed;

/**
 * Returns a new standard scheme on every call.
 */
public class TrackPollReqStandardSchemeFactory implements ProtocolSchemeFactory
{
	@Override
	public TrackPollReqStandardScheme getScheme()
	{
		return new TrackPollReqStandardScheme();
	}
}
