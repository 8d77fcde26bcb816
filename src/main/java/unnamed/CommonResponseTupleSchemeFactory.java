package unnamed;

/**
 * Creates a new CommonResponseTupleScheme on each b() call; the constructor argument is ignored.
 */
public class CommonResponseTupleSchemeFactory implements aln {
    private CommonResponseTupleSchemeFactory() {
    }

    public CommonResponseTupleSchemeFactory(CommonResponseSwitchMap switchMap) {
        this();
    }

    public CommonResponseTupleScheme newScheme() {
        return new CommonResponseTupleScheme();
    }

    @Override
    public ProtocolScheme b() {
        return newScheme();
    }

}
