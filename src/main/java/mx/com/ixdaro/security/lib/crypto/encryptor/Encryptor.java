/*
 * Defines a two-argument encrypt and decrypt contract with generic argument and result types.
 */
package mx.com.ixdaro.security.lib.crypto.encryptor;

public interface Encryptor<Arg1, Arg2, Return> {

	public Return encrypt(Arg1 arg1, Arg2 arg2) throws EncryptionException;
	public Return decrypt(Arg1 arg1, Arg2 arg2) throws DecryptionException;
}
