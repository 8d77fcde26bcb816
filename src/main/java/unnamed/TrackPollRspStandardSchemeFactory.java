package unnamed;

/**
 * Returns a new standard scheme on every call.
 */
public class TrackPollRspStandardSchemeFactory implements ProtocolSchemeFactory
{
	@Override
	public TrackPollRspStandardScheme getScheme()
	{
		return new TrackPollRspStandardScheme();
	}
}
