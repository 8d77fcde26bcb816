package unnamed;

/**
 * Creates a new DisconnectArgsStandardScheme on each b() call; the constructor argument is
 * ignored.
 */
public class DisconnectArgsStandardSchemeFactory implements aln {
    private DisconnectArgsStandardSchemeFactory() {
    }

    public DisconnectArgsStandardSchemeFactory(MtaTrackRpcFieldsSwitchMap switchMap) {
        this();
    }

    public DisconnectArgsStandardScheme newScheme() {
        return new DisconnectArgsStandardScheme();
    }

    @Override
    public ProtocolScheme b() {
        return newScheme();
    }

}
