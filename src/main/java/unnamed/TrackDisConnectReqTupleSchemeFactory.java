package unnamed;

/**
 * Returns a new TrackDisConnectReqTupleScheme on every call. createScheme exposes the same object
 * through SchemeFactory.
 */
public class TrackDisConnectReqTupleSchemeFactory implements SchemeFactory {
    public TrackDisConnectReqTupleScheme getScheme() {
      return new TrackDisConnectReqTupleScheme();
    }

	@Override
	public Scheme createScheme() {
		return getScheme();
	}
  }
