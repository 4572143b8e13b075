/*
 * Defines a single-argument generate contract that reports failures as GenerationException.
 */
package mx.com.ixdaro.security.lib.crypto.generator;

public interface Generator<Args, Return> {

	public Return generate(Args args) throws GenerationException;
}
