/*
 * Runs the library from the command line. It validates the password, round-trips the text through
 * AES with the password as key material, and generates an RSA 2048 key pair seeded with the
 * password's UTF-8 bytes. It then round-trips the text's UTF-8 bytes through RSA with that pair.
 */
package mx.com.ixdaro.security.lib.example;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;

import mx.com.ixdaro.security.lib.crypto.encryptor.Encryptor;
import mx.com.ixdaro.security.lib.crypto.encryptor.asymmetric.AsymmetricKeyEncryptorFactory;
import mx.com.ixdaro.security.lib.crypto.encryptor.symmetric.AESEncryptorFactory;
import mx.com.ixdaro.security.lib.crypto.generator.asymmetric.AsymmetricKeyGeneratorFactory;
import mx.com.ixdaro.security.lib.validator.password.PasswordValidationException;
import mx.com.ixdaro.security.lib.validator.password.basic.BasicPasswordValidator;

/**
 * Example of the library's four jobs on a password and a text given as the two arguments. Kept under
 * src/test so that it stays out of the library's jar; the README tells how to run it.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Exits with status 1 unless exactly two arguments are given, before either one is read.
		if (args.length != 2) {
			System.err.println("Usage: Example PASSWORD TEXT");
			System.exit(1);
		}
		String password = args[0];
		String text = args[1];

		try {
			// A broken rule is only reported through the exception message and does not stop the
			// run, so the later steps still use that password.
			System.out.println("Password valid: " + new BasicPasswordValidator().validate(password));
		} catch (PasswordValidationException e) {
			System.out.println("Password not valid: " + e.getMessage());
		}

		Encryptor<String, String, String> aes = AESEncryptorFactory.createInstance(
				AESEncryptorFactory.CipherTransformation.AES_256_CBC_PKCS5Padding, "example salt", "example iv",
				StandardCharsets.UTF_8);
		String aesEncrypted = aes.encrypt(password, text);
		System.out.println("AES encrypted: " + aesEncrypted);
		System.out.println("AES decrypted: " + aes.decrypt(password, aesEncrypted));

		KeyPair keyPair = AsymmetricKeyGeneratorFactory.createInstance(
				AsymmetricKeyGeneratorFactory.KeySpec.RSA2048WithSHA1PRNG,
				AsymmetricKeyGeneratorFactory.PRNGAlgorithm.SHA1PRNG).generate(password.getBytes(StandardCharsets.UTF_8));
		System.out.println("Key pair: " + keyPair.getPublic().getAlgorithm() + " "
				+ ((RSAPublicKey) keyPair.getPublic()).getModulus().bitLength() + " bits");

		Encryptor<byte[], byte[], byte[]> rsa = AsymmetricKeyEncryptorFactory.createInstance(
				AsymmetricKeyEncryptorFactory.CipherTransformation.RSAWithECBAndPKCS1Padding,
				AsymmetricKeyEncryptorFactory.PRNGAlgorithm.SHA1PRNG);
		byte[] rsaEncrypted = rsa.encrypt(keyPair.getPublic().getEncoded(), text.getBytes(StandardCharsets.UTF_8));
		// encrypt returns Base64 text, which is plain ASCII, so it prints as it is.
		System.out.println("RSA encrypted: " + new String(rsaEncrypted, StandardCharsets.US_ASCII));
		// decrypt takes the encoded private key and the Base64 bytes unchanged, and it returns the
		// raw text bytes, which are decoded back as UTF-8.
		byte[] rsaDecrypted = rsa.decrypt(keyPair.getPrivate().getEncoded(), rsaEncrypted);
		System.out.println("RSA decrypted: " + new String(rsaDecrypted, StandardCharsets.UTF_8));
	}
}
