/*
 * Encrypts and decrypts text with AES in CBC mode, using a key derived from a password by PBKDF2
 * with HMAC-SHA1. createInstance fixes the salt, initialisation vector text, charset, a 256-bit
 * key size and 1000 iterations for the instance. Each call rederives the key from the password and
 * these fields and rebuilds the 16-byte IV, so decrypt reverses encrypt only when both run with
 * the same password, salt, IV text and charset. Ciphertext travels as a Base64 string, and any
 * failure is wrapped in EncryptionException or DecryptionException.
 */
package mx.com.ixdaro.security.lib.crypto.encryptor.symmetric;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import mx.com.ixdaro.security.lib.crypto.encryptor.DecryptionException;
import mx.com.ixdaro.security.lib.crypto.encryptor.EncryptionException;
import mx.com.ixdaro.security.lib.crypto.encryptor.Encryptor;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class AESEncryptorFactory implements Encryptor<String, String, String> {

	private static final String PBKDF2_With_Hmac_SHA1 = "PBKDF2WithHmacSHA1";
	private static final String AES_CBC_PKCS5PADDING = "AES/CBC/PKCS5Padding";
	private static final String KEY_ALGORITHM = "AES";
	private static final int KEY_SIZE_256 = 256;
	private static final int DEFAULT_KEY_ITERATION_COUNT = 1000;

	public enum CipherTransformation {
		AES_256_CBC_PKCS5Padding;
	}

	private int keySize;
	private String salt;
	private String initVector;
	private Charset charset;
	private int iterationCount;

	private AESEncryptorFactory(int keySize, String salt, String initVector, Charset charset, int iterationCount) {
		this.keySize = keySize;
		this.salt = salt;
		this.initVector = initVector;
		this.charset = charset;
		this.iterationCount = iterationCount;
	}

	/**
	 * Uses the platform default charset, so text and key material can differ between machines
	 * whose defaults differ.
	 */
	public static Encryptor<String, String, String> createInstance(CipherTransformation transformation, String salt, String initVector) throws Exception {
		return createInstance(transformation, salt, initVector, Charset.defaultCharset());
	}

	public static Encryptor<String, String, String> createInstance(
			CipherTransformation transformation, String salt, String initVector, Charset charset) throws Exception {

		AESEncryptorFactory instance = null;

		if (ObjectUtils.notEqual(transformation, null)) {
			// With only one enum value, any non-null transformation yields an instance. Salt and
			// initVector are stored without checks and are first used in encrypt or decrypt.
			if(transformation == CipherTransformation.AES_256_CBC_PKCS5Padding)
			instance = new AESEncryptorFactory(KEY_SIZE_256, salt, initVector, charset, DEFAULT_KEY_ITERATION_COUNT);
			return instance;
		} else
			throw new Exception("Invalid parameter: transformation");
	}

	@Override
	public String encrypt(String password, String textToBeEncrypted) throws EncryptionException {
		String encoded = null;
		try {
			if (StringUtils.isBlank(password))
				throw new Exception("Missing parameter: password");
			else if (StringUtils.isBlank(textToBeEncrypted))
				throw new Exception("Missing parameter: textToBeEncrypted");

			// create an AES 128 bit IV vector
			byte[] iv = new byte[16];
			// adjust the array length and padding if necesssary
			int ivlen = initVector.getBytes(charset).length;
			// Vector bytes beyond 16 are dropped, and shorter vectors leave trailing zeros. A
			// 3-byte vector fills positions 0 to 2 and leaves 13 zero bytes, while a 20-byte
			// vector loses its last 4.
			if (initVector.getBytes(charset).length > iv.length)
				ivlen = iv.length;

			// copy the String iv into the byte array iv
			System.arraycopy(initVector.getBytes(charset), 0, iv, 0, ivlen);

			SecretKeyFactory factory = SecretKeyFactory.getInstance(PBKDF2_With_Hmac_SHA1);
			// The 256-bit key size makes PBKDF2 return 32 bytes, which selects AES-256 once
			// wrapped as an AES key below.
			PBEKeySpec pbe = new PBEKeySpec(password.toCharArray(), salt.getBytes(charset), iterationCount, keySize);
			SecretKey secretKey = factory.generateSecret(pbe);

			Cipher encryptor = Cipher.getInstance(AES_CBC_PKCS5PADDING);

			encryptor.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getEncoded(), KEY_ALGORITHM), new IvParameterSpec(iv));

			// PKCS5 padding always adds 1 to 16 bytes, so 20 bytes of text become 32 bytes of
			// ciphertext and a 44-character Base64 string.
			encoded = Base64.encodeBase64String(encryptor.doFinal(textToBeEncrypted.getBytes(charset)));

		} catch (Exception e) {
			throw new EncryptionException(e);
		}
		return encoded;
	}

	@Override
	public String decrypt(String password, String textToBeDecrypted) throws DecryptionException {
		byte[] decrypted = null;
		try {
			if (StringUtils.isBlank(password))
				throw new Exception("Missing parameter: password");
			else if (StringUtils.isBlank(textToBeDecrypted))
				throw new Exception("Missing parameter: textToBeDecrypted");

			// create an AES 128 bit IV vector
			byte[] iv = new byte[16];
			// adjust the array length and padding if necesssary
			int ivlen = initVector.getBytes(charset).length;
			if (initVector.getBytes(charset).length > iv.length) {
				ivlen = iv.length;
			}
			// copy the String iv into the byte array iv
			System.arraycopy(initVector.getBytes(charset), 0, iv, 0, ivlen);

			SecretKeyFactory factory = SecretKeyFactory.getInstance(PBKDF2_With_Hmac_SHA1);
			PBEKeySpec pbe = new PBEKeySpec(password.toCharArray(), salt.getBytes(charset), iterationCount, keySize);
			SecretKey secretKey = factory.generateSecret(pbe);

			Cipher decryptor = Cipher.getInstance(AES_CBC_PKCS5PADDING);

			decryptor.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey.getEncoded(), KEY_ALGORITHM), new IvParameterSpec(iv));

			// A mismatched password, salt or IV typically fails the padding check here and is
			// rethrown as DecryptionException. In that case decrypted stays unset and the
			// conversion below is never reached.
			decrypted = decryptor.doFinal(Base64.decodeBase64(textToBeDecrypted));

		} catch (Exception e) {
			throw new DecryptionException(e);
		}
		// Bytes are decoded with the instance charset, matching how encrypt turned the text into
		// bytes.
		return new String(decrypted, charset);
	}

	public int getKeySize() {
		return keySize;
	}

	public String getSalt() {
		return salt;
	}

	public String getInitVector() {
		return initVector;
	}

	public Charset getCharset() {
		return charset;
	}

	public int getInterationCount() {
		return iterationCount;
	}
}
