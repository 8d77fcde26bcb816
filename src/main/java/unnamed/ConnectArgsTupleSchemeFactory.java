package unnamed;

/**
 * Creates a new ConnectArgsTupleScheme on each b() call; the argument is ignored.
 */
public class ConnectArgsTupleSchemeFactory implements aln {
    private ConnectArgsTupleSchemeFactory() {
    }

    public ConnectArgsTupleSchemeFactory(MtaTrackRpcFieldsSwitchMap switchMap) {
        this();
    }

    public ConnectArgsTupleScheme newScheme() {
        return new ConnectArgsTupleScheme();
    }

    @Override
    public ProtocolScheme b() {
        return newScheme();
    }

}
