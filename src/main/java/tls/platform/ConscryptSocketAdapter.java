/*
 * Factory that matches sockets Conscrypt recognises while ConscryptSocket.supported holds;
 * buildAdapter ignores its argument and returns a new ConscryptSocket.
 */
package tls.platform;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapter implements SocketAdapterFactory {

    @Override
    public boolean isSupported(SSLSocket socket) {
        return ConscryptSocket.supported && Conscrypt.isConscrypt(socket);
    }

    @Override
    public SocketAdapter buildAdapter(SSLSocket socket) {
        return new ConscryptSocket();
    }

}
