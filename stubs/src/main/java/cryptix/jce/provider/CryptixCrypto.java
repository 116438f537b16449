// Stand-in for the Cryptix JCE provider: a provider with no algorithms of its own; DES comes from the JDK's SunJCE.
package cryptix.jce.provider;

import java.security.Provider;

public final class CryptixCrypto extends Provider {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike the real Cryptix provider, this one registers no algorithms.
     */
    public CryptixCrypto() {
        super("CryptixCrypto", 1.0, "stand-in for the Cryptix JCE provider; the JDK's providers do the work");
    }
}
