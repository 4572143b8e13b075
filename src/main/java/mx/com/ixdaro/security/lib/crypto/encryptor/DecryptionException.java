package mx.com.ixdaro.security.lib.crypto.encryptor;

/**
 * Thrown when an Encryptor cannot decrypt: a missing argument, a bad key, a wrong password or a
 * failing cipher. The original failure is kept as the cause.
 */
public class DecryptionException extends Exception {

	private static final long serialVersionUID = -6518247930156832047L;

	public DecryptionException(Throwable cause) {
		super(cause);
	}
}
