package unnamed;

/**
 * Returns a new ReqResultTupleScheme on every call. createScheme exposes the same object through
 * SchemeFactory.
 */
public class ReqResultTupleSchemeFactory implements SchemeFactory {
    public ReqResultTupleScheme getScheme() {
      return new ReqResultTupleScheme();
    }

	@Override
	public Scheme createScheme() {
		return getScheme();
	}
  }
