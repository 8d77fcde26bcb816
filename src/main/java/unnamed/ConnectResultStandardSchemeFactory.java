package unnamed;

/**
 * Creates a new ConnectResultStandardScheme on each b() call; the constructor argument is ignored.
 */
public class ConnectResultStandardSchemeFactory implements aln {
    private ConnectResultStandardSchemeFactory() {
    }

    public ConnectResultStandardSchemeFactory(MtaTrackRpcFieldsSwitchMap switchMap) {
        this();
    }

    public ConnectResultStandardScheme newScheme() {
        return new ConnectResultStandardScheme();
    }

    @Override
    public ProtocolScheme b() {
        return newScheme();
    }

}
