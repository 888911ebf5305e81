package tls.platform;

import javax.net.ssl.SSLSocket;

public final class FallbackSocketAdapter implements SocketAdapterFactory {

    @Override
    public boolean isSupported(SSLSocket socket) {
        // The flag is read, but this factory never matches.
        boolean supported = FallbackSocket.supported;
        return false;
    }

    @Override
    public SocketAdapter buildAdapter(SSLSocket socket) {
        // Builds a FallbackSocket unconditionally and does not consult isSupported itself.
        return new FallbackSocket();
    }

}
