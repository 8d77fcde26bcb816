package unnamed;

/**
 * Returns a new TrackConnectReqStandardScheme on every call. createScheme exposes the same object
 * through SchemeFactory.
 */
public class TrackConnectReqStandardSchemeFactory implements SchemeFactory {
    public TrackConnectReqStandardScheme getScheme() {
      return new TrackConnectReqStandardScheme();
    }

	@Override
	public Scheme createScheme() {
		return getScheme();
	}
  }
