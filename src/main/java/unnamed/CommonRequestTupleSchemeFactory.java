package unnamed;

/**
 * Returns a new tuple scheme on every call.
 */
public class CommonRequestTupleSchemeFactory implements ProtocolSchemeFactory
{

	@Override
	public CommonRequestTupleScheme getScheme()
	{
		return new CommonRequestTupleScheme();
	}
}
