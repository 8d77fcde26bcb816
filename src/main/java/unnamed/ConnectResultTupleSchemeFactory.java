package unnamed;

/**
 * Creates a new ConnectResultTupleScheme on each b() call; the constructor argument is ignored.
 */
public class ConnectResultTupleSchemeFactory implements aln {
    private ConnectResultTupleSchemeFactory() {
    }

    public ConnectResultTupleSchemeFactory(MtaTrackRpcFieldsSwitchMap switchMap) {
        this();
    }

    public ConnectResultTupleScheme newScheme() {
        return new ConnectResultTupleScheme();
    }

    @Override
    public ProtocolScheme b() {
        return newScheme();
    }

}
