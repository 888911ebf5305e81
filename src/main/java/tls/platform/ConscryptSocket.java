package tls.platform;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.ConscryptPlatform;

/**
 * The {@link SocketAdapter} for Conscrypt-backed sockets that {@link ConscryptSocketAdapter}
 * builds; it hands each call on to okhttp's own Conscrypt socket adapter.
 */
public final class ConscryptSocket implements SocketAdapter {

    /** Whether Conscrypt is on the class path and new enough for okhttp. */
    public static final boolean supported = ConscryptPlatform.Companion.isSupported();

    private final okhttp3.internal.platform.android.ConscryptSocketAdapter adapter =
            new okhttp3.internal.platform.android.ConscryptSocketAdapter();

    @Override
    public boolean isSupported(SSLSocket socket) {
        return adapter.matchesSocket(socket);
    }

    @Override
    public String selectedProtocol(SSLSocket socket) {
        return adapter.getSelectedProtocol(socket);
    }

    @Override
    public boolean isAlpnSupported() {
        return adapter.isSupported();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void configureTls(SSLSocket socket, String hostname, List protocols) {
        adapter.configureTlsExtensions(socket, hostname, (List<Protocol>) protocols);
    }

}
