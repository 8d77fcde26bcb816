package unnamed;

/**
 * Creates a new DisconnectArgsTupleScheme on each b() call; the constructor argument is ignored.
 */
public class DisconnectArgsTupleSchemeFactory implements aln {
    private DisconnectArgsTupleSchemeFactory() {
    }

    public DisconnectArgsTupleSchemeFactory(MtaTrackRpcFieldsSwitchMap switchMap) {
        this();
    }

    public DisconnectArgsTupleScheme newScheme() {
        return new DisconnectArgsTupleScheme();
    }

    @Override
    public ProtocolScheme b() {
        return newScheme();
    }

}
