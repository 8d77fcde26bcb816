package unnamed;

/**
 * Returns a new TrackConnectRspTupleScheme on every call. createScheme exposes the same object
 * through SchemeFactory.
 */
public class TrackConnectRspTupleSchemeFactory implements SchemeFactory {
    public TrackConnectRspTupleScheme getScheme() {
      return new TrackConnectRspTupleScheme();
    }

	@Override
	public Scheme createScheme() {
		return getScheme();
	}
  }
