package mx.com.ixdaro.security.lib.crypto.generator;

/**
 * Thrown when a Generator cannot generate: a missing seed or an unknown algorithm. The original
 * failure is kept as the cause.
 */
public class GenerationException extends Exception {

	private static final long serialVersionUID = 7402935166381042259L;

	public GenerationException(Throwable cause) {
		super(cause);
	}
}
