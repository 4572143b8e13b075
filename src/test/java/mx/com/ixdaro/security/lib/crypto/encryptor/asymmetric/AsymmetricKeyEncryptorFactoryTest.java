/*
 * Checks the RSA encryptor against one 1024-bit key pair, made once by the generator with the
 * sample text as seed and shared by every test as encoded key bytes. Encrypting takes the public
 * key bytes and decrypting takes the private key bytes, so each test runs encrypt and then
 * decrypt. The assertions pin the output format, the behaviour with and without padding, and the
 * failures on empty input.
 */
package mx.com.ixdaro.security.lib.crypto.encryptor.asymmetric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.util.Arrays;

import mx.com.ixdaro.security.lib.crypto.encryptor.DecryptionException;
import mx.com.ixdaro.security.lib.crypto.encryptor.EncryptionException;
import mx.com.ixdaro.security.lib.crypto.encryptor.Encryptor;
import mx.com.ixdaro.security.lib.crypto.encryptor.asymmetric.AsymmetricKeyEncryptorFactory.CipherTransformation;
import mx.com.ixdaro.security.lib.crypto.encryptor.asymmetric.AsymmetricKeyEncryptorFactory.PRNGAlgorithm;
import mx.com.ixdaro.security.lib.crypto.generator.asymmetric.AsymmetricKeyGeneratorFactory;
import mx.com.ixdaro.security.lib.crypto.generator.asymmetric.AsymmetricKeyGeneratorFactory.KeySpec;

import org.apache.commons.codec.binary.Base64;
import org.junit.BeforeClass;
import org.junit.Test;

public class AsymmetricKeyEncryptorFactoryTest {

	/**
	 * UTF-8 bytes of an 11-character ASCII text, so 11 bytes; the no-padding test uses this length
	 * to find the text inside the block.
	 */
	private static final byte[] DATA = "hello world".getBytes(StandardCharsets.UTF_8);

	private static byte[] publicKey;
	private static byte[] privateKey;

	/**
	 * Runs once before all tests; the keys are kept encoded because the encryptor takes keys as
	 * byte arrays.
	 */
	@BeforeClass
	public static void generateKeyPair() throws Exception {
		KeyPair keyPair = AsymmetricKeyGeneratorFactory.createInstance(KeySpec.RSA1024WithSHA1PRNG,
				AsymmetricKeyGeneratorFactory.PRNGAlgorithm.SHA1PRNG).generate(DATA);
		publicKey = keyPair.getPublic().getEncoded();
		privateKey = keyPair.getPrivate().getEncoded();
	}

	@Test
	public void testPKCS1PaddingGivesBytesBack() throws Exception {
		Encryptor<byte[], byte[], byte[]> rsa = AsymmetricKeyEncryptorFactory.createInstance(
				CipherTransformation.RSAWithECBAndPKCS1Padding, PRNGAlgorithm.SHA1PRNG);
		byte[] encrypted = rsa.encrypt(publicKey, DATA);
		// The encryptor returns Base64 text, and once decoded it is one RSA block of 1024 / 8 =
		// 128 bytes.
		assertTrue(Base64.isBase64(encrypted));
		assertEquals(128, Base64.decodeBase64(encrypted).length);
		assertArrayEquals(DATA, rsa.decrypt(privateKey, encrypted));
	}

	@Test
	public void testNoPaddingGivesBytesAtEndOfBlock() throws Exception {
		Encryptor<byte[], byte[], byte[]> rsa = AsymmetricKeyEncryptorFactory.createInstance(
				CipherTransformation.RSAWithECBAndNoPadding, PRNGAlgorithm.SHA1PRNG);
		byte[] decrypted = rsa.decrypt(privateKey, rsa.encrypt(publicKey, DATA));
		// Without padding, the decrypted block keeps all 128 bytes, and the 11 text bytes sit at
		// its end, at indices 117 to 127.
		assertEquals(128, decrypted.length);
		assertArrayEquals(DATA, Arrays.copyOfRange(decrypted, 128 - DATA.length, 128));
	}

	@Test
	public void testEmptyKeyOrDataFails() throws Exception {
		Encryptor<byte[], byte[], byte[]> rsa = AsymmetricKeyEncryptorFactory.createInstance(
				CipherTransformation.RSAWithECBAndPKCS1Padding, PRNGAlgorithm.SHA1PRNG);
		// Encrypted outside the lambdas, so the two decrypt cases can fail only because of their
		// empty argument.
		byte[] encrypted = rsa.encrypt(publicKey, DATA);
		assertThrows(EncryptionException.class, () -> rsa.encrypt(new byte[0], DATA));
		assertThrows(EncryptionException.class, () -> rsa.encrypt(publicKey, new byte[0]));
		assertThrows(DecryptionException.class, () -> rsa.decrypt(new byte[0], encrypted));
		assertThrows(DecryptionException.class, () -> rsa.decrypt(privateKey, new byte[0]));
	}

	/**
	 * Any exception passes, so the type raised for a null transformation is left open.
	 */
	@Test(expected = Exception.class)
	public void testNullTransformationThrows() throws Exception {
		AsymmetricKeyEncryptorFactory.createInstance(null, PRNGAlgorithm.SHA1PRNG);
	}
}
