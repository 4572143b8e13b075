package mx.com.ixdaro.security.lib.crypto.encryptor;

/**
 * Thrown when an Encryptor cannot encrypt: a missing argument, a bad key or a failing cipher. The
 * original failure is kept as the cause.
 */
public class EncryptionException extends Exception {

	private static final long serialVersionUID = 2158479632851846712L;

	public EncryptionException(Throwable cause) {
		super(cause);
	}
}
