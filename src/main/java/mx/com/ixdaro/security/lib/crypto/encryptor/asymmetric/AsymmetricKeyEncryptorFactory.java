/*
 * Encrypts bytes with an RSA public key and decrypts them with the matching private key, returning
 * and accepting Base64-encoded ciphertext. Callers get an instance from createInstance, which maps
 * the chosen enum values to a cipher transformation string and a SecureRandom algorithm name, both
 * fixed for the instance. Each encrypt or decrypt call parses the supplied key bytes through a
 * KeyFactory that is created on first use and kept in a field, seeds a new SecureRandom,
 * initialises a fresh Cipher and runs it once. Any failure, including empty arguments, surfaces as
 * EncryptionException or DecryptionException wrapping the cause.
 */
package mx.com.ixdaro.security.lib.crypto.encryptor.asymmetric;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import mx.com.ixdaro.security.lib.crypto.encryptor.DecryptionException;
import mx.com.ixdaro.security.lib.crypto.encryptor.EncryptionException;
import mx.com.ixdaro.security.lib.crypto.encryptor.Encryptor;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ObjectUtils;

public class AsymmetricKeyEncryptorFactory implements Encryptor<byte[], byte[], byte[]> {

	private static final String RSA_KEY_FACTORY_ALGORITHM = "RSA";
	private static final String RSA_ECB_PKCS1PADDING_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	private static final String RSA_ECB_NOPADDING_TRANSFORMATION = "RSA/ECB/NOPADDING";

	public enum CipherTransformation {
		RSAWithECBAndPKCS1Padding,
		RSAWithECBAndNoPadding
	}

	public enum PRNGAlgorithm {
		SHA1PRNG,
		NativePRNG,
		NativePRNGBlocking,
		NativePRNGNonBlocking
	}

	private String keyFactoryAlgorithm;
	private String cipherTransformation;
	private String PRNGAlgorithm;

	private KeyFactory keyFactory;

	private AsymmetricKeyEncryptorFactory(String keyFactoryAlgorithm, String cipherTransformation, String PRNGAlgorithm) {
		this.keyFactoryAlgorithm = keyFactoryAlgorithm;
		this.cipherTransformation = cipherTransformation;
		this.PRNGAlgorithm = PRNGAlgorithm;
	}

	/**
	 * Returns a configured instance for either transformation. A null transformation is rejected
	 * with a plain Exception, and the PRNG choice is stored by its enum name for
	 * SecureRandom.getInstance.
	 */
	public static Encryptor<byte[], byte[], byte[]> createInstance(
			CipherTransformation transformation, PRNGAlgorithm algorithm) throws Exception {

		AsymmetricKeyEncryptorFactory instance = null;
		if (ObjectUtils.notEqual(transformation, null)) {
			if (transformation == CipherTransformation.RSAWithECBAndPKCS1Padding)
				instance = new AsymmetricKeyEncryptorFactory(RSA_KEY_FACTORY_ALGORITHM, RSA_ECB_PKCS1PADDING_TRANSFORMATION,
						algorithm.name());
			else if (transformation == CipherTransformation.RSAWithECBAndNoPadding)
				instance = new AsymmetricKeyEncryptorFactory(RSA_KEY_FACTORY_ALGORITHM, RSA_ECB_NOPADDING_TRANSFORMATION,
						algorithm.name());
			return instance;
		} else
			throw new Exception("Invalid parameter: transformation");
	}

	@Override
	public byte[] encrypt(byte[] pubKeyBytes, byte[] bytesToBeEncrypted) throws EncryptionException {
		byte[] encoded = null;
		try {
			if (ArrayUtils.isEmpty(pubKeyBytes))
				throw new Exception("Missing parameter: pubKeyBytes");
			else if (ArrayUtils.isEmpty(bytesToBeEncrypted))
				throw new Exception("Missing parameter: bytesToBeEncrypted");

			// The KeyFactory is built once per instance and reused, so only the first call of
			// either method pays for the lookup.
			if (!ObjectUtils.notEqual(keyFactory, null))
				keyFactory = KeyFactory.getInstance(keyFactoryAlgorithm);
			// Public keys must be X.509 SubjectPublicKeyInfo encodings; other formats fail here
			// and are wrapped in EncryptionException.
			PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(pubKeyBytes));

			// draw bytes first so the generator seeds itself, then add more seed material
			SecureRandom random = SecureRandom.getInstance(PRNGAlgorithm);
			byte[] bytes = new byte[20];
			random.nextBytes(bytes);
			random.setSeed(random.generateSeed(20));

			Cipher cipher = Cipher.getInstance(cipherTransformation);

			cipher.init(Cipher.ENCRYPT_MODE, key, random);

			// The ciphertext is one RSA block as long as the key modulus, then Base64 encoded: a
			// 2048-bit key gives 256 bytes, which become 344 Base64 bytes. With PKCS#1 padding,
			// such a key accepts at most 245 plaintext bytes.
			encoded = Base64.encodeBase64(cipher.doFinal(bytesToBeEncrypted));

		} catch (Exception e) {
			throw new EncryptionException(e);
		}
		return encoded;
	}

	@Override
	public byte[] decrypt(byte[] privKeyBytes, byte[] bytesToBeDecrypted) throws DecryptionException {
		byte[] decrypted = null;
		try {
			if (ArrayUtils.isEmpty(privKeyBytes))
				throw new Exception("Missing parameter: privKeyBytes");
			else if (ArrayUtils.isEmpty(bytesToBeDecrypted))
				throw new Exception("Missing parameter: bytesToBeDecrypted");

			if (!ObjectUtils.notEqual(keyFactory, null))
				keyFactory = KeyFactory.getInstance(keyFactoryAlgorithm);
			// Private keys must be PKCS#8 encodings, the counterpart to the X.509 public key that
			// encrypt expects.
			PrivateKey key = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(privKeyBytes));

			// draw bytes first so the generator seeds itself, then add more seed material
			SecureRandom random = SecureRandom.getInstance(PRNGAlgorithm);
			byte[] bytes = new byte[20];
			random.nextBytes(bytes);
			random.setSeed(random.generateSeed(20));

			Cipher cipher = Cipher.getInstance(cipherTransformation);

			cipher.init(Cipher.DECRYPT_MODE, key, random);

			// Input is Base64 decoded before decryption, so it must be the output of encrypt
			// rather than raw ciphertext; the plaintext is returned unencoded.
			decrypted = cipher.doFinal(Base64.decodeBase64(bytesToBeDecrypted));

		} catch (Exception e) {
			throw new DecryptionException(e);
		}
		return decrypted;
	}

	public String getKeyFactoryAlgorithm() {
		return keyFactoryAlgorithm;
	}

	public String getCipherTransformation() {
		return cipherTransformation;
	}

	public String getPRNGAlgorithm() {
		return PRNGAlgorithm;
	}
}
