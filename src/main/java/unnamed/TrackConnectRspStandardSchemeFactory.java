package unnamed;

/**
 * Returns a new TrackConnectRspStandardScheme on every call. createScheme exposes the same object
 * through SchemeFactory.
 */
public class TrackConnectRspStandardSchemeFactory implements SchemeFactory {
    public TrackConnectRspStandardScheme getScheme() {
      return new TrackConnectRspStandardScheme();
    }

	@Override
	public Scheme createScheme() {
		return getScheme();
	}
  }
