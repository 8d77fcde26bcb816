package unnamed;

/**
 * Returns a new standard scheme on every call.
 */
public class CommonRequestStandardSchemeFactory implements ProtocolSchemeFactory
{

	@Override
	public CommonRequestStandardScheme getScheme()
	{
		return new CommonRequestStandardScheme();
	}
}
