/*
 * Checks the string-based AES encryptor built with a fixed salt and init vector. The tests cover a
 * round trip with the default charset and with UTF-8, a failure under the wrong password, and
 * failures on blank arguments.
 */
package mx.com.ixdaro.security.lib.crypto.encryptor.symmetric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import mx.com.ixdaro.security.lib.crypto.encryptor.DecryptionException;
import mx.com.ixdaro.security.lib.crypto.encryptor.EncryptionException;
import mx.com.ixdaro.security.lib.crypto.encryptor.Encryptor;
import mx.com.ixdaro.security.lib.crypto.encryptor.symmetric.AESEncryptorFactory.CipherTransformation;

import org.junit.Test;

public class AESEncryptorFactoryTest {

	private static final String SALT = "test salt";
	private static final String IV = "test init vector";

	@Test
	public void testEncryptedTextDecryptsBack() throws Exception {
		Encryptor<String, String, String> aes = AESEncryptorFactory.createInstance(
				CipherTransformation.AES_256_CBC_PKCS5Padding, SALT, IV);
		String encrypted = aes.encrypt("Secret123", "hello world");
		assertNotEquals("hello world", encrypted);
		assertEquals("hello world", aes.decrypt("Secret123", encrypted));

		Encryptor<String, String, String> utf8 = AESEncryptorFactory.createInstance(
				CipherTransformation.AES_256_CBC_PKCS5Padding, SALT, IV, StandardCharsets.UTF_8);
		// Holds characters outside ASCII, so the round trip shows that the UTF-8 charset given to
		// the factory carries them through.
		String text = "contraseña año €";
		assertEquals(text, utf8.decrypt("Secret123", utf8.encrypt("Secret123", text)));
	}

	/**
	 * Encrypting with one password and decrypting with another must end in a DecryptionException
	 * rather than in wrong text.
	 */
	@Test(expected = DecryptionException.class)
	public void testWrongPasswordFails() throws Exception {
		Encryptor<String, String, String> aes = AESEncryptorFactory.createInstance(
				CipherTransformation.AES_256_CBC_PKCS5Padding, SALT, IV);
		aes.decrypt("Other456", aes.encrypt("Secret123", "hello world"));
	}

	@Test
	public void testBlankArgumentsFail() throws Exception {
		Encryptor<String, String, String> aes = AESEncryptorFactory.createInstance(
				CipherTransformation.AES_256_CBC_PKCS5Padding, SALT, IV);
		// A single space counts as blank and fails like an empty value.
		assertThrows(EncryptionException.class, () -> aes.encrypt(" ", "hello world"));
		assertThrows(EncryptionException.class, () -> aes.encrypt("Secret123", ""));
		// The encrypt inside the lambda has to succeed, since an EncryptionException there would
		// not match the expected type.
		assertThrows(DecryptionException.class, () -> aes.decrypt(" ", aes.encrypt("Secret123", "hello world")));
		assertThrows(DecryptionException.class, () -> aes.decrypt("Secret123", ""));
	}

	@Test(expected = Exception.class)
	public void testNullTransformationThrows() throws Exception {
		AESEncryptorFactory.createInstance(null, SALT, IV);
	}
}
