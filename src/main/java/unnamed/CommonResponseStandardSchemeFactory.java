package unnamed;

/**
 * Creates a new CommonResponseStandardScheme on each b() call; the constructor argument is
 * ignored.
 */
public class CommonResponseStandardSchemeFactory implements aln {
    private CommonResponseStandardSchemeFactory() {
    }

    public CommonResponseStandardSchemeFactory(CommonResponseSwitchMap switchMap) {
        this();
    }

    public CommonResponseStandardScheme newScheme() {
        return new CommonResponseStandardScheme();
    }

    @Override
    public ProtocolScheme b() {
        return newScheme();
    }

}
