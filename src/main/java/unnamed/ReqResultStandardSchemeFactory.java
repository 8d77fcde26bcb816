package unnamed;

/**
 * Returns a new ReqResultStandardScheme on every call. createScheme exposes the same object
 * through SchemeFactory.
 */
public class ReqResultStandardSchemeFactory implements SchemeFactory {
    public ReqResultStandardScheme getScheme() {
      return new ReqResultStandardScheme();
    }

	@Override
	public Scheme createScheme() {
		return getScheme();
	}
  }
