package unnamed;

/**
 * Returns a new standard scheme on every call.
 */
public class TrackDisConnectRspStandardSchemeFactory implements ProtocolSchemeFactory
{
	@Override
	public TrackDisConnectRspStandardScheme getScheme()
	{
		return new TrackDisConnectRspStandardScheme();
	}
}
