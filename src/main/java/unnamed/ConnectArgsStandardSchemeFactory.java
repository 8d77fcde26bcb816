package unnamed;

/**
 * Creates a new ConnectArgsStandardScheme on each b() call; the constructor argument is ignored.
 */
public class ConnectArgsStandardSchemeFactory implements aln {
    private ConnectArgsStandardSchemeFactory() {
    }

    public ConnectArgsStandardSchemeFactory(MtaTrackRpcFieldsSwitchMap switchMap) {
        this();
    }

    public ConnectArgsStandardScheme newScheme() {
        return new ConnectArgsStandardScheme();
    }

    @Override
    public ProtocolScheme b() {
        return newScheme();
    }

}
