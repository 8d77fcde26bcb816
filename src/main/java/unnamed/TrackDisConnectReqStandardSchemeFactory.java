package unnamed;

/**
 * Returns a new TrackDisConnectReqStandardScheme on every call. createScheme exposes the same
 * object through SchemeFactory.
 */
public class TrackDisConnectReqStandardSchemeFactory implements SchemeFactory {
    public TrackDisConnectReqStandardScheme getScheme() {
      return new TrackDisConnectReqStandardScheme();
    }

	@Override
	public Scheme createScheme() {
		return getScheme();
	}
  }
