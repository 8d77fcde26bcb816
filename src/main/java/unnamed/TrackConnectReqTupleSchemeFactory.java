package unnamed;

/**
 * Returns a new TrackConnectReqTupleScheme on every call. createScheme exposes the same object
 * through SchemeFactory.
 */
public class TrackConnectReqTupleSchemeFactory implements SchemeFactory {
    public TrackConnectReqTupleScheme getScheme() {
      return new TrackConnectReqTupleScheme();
    }

	@Override
	public Scheme createScheme() {
		return getScheme();
	}
  }
