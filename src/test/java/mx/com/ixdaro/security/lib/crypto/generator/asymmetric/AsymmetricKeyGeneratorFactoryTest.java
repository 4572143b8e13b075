/*
 * Checks the key pair generator. Each key spec must give the expected algorithm and size from the
 * same four-byte seed, and a null or empty seed must fail.
 */
package mx.com.ixdaro.security.lib.crypto.generator.asymmetric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.KeyPair;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;

import mx.com.ixdaro.security.lib.crypto.generator.GenerationException;
import mx.com.ixdaro.security.lib.crypto.generator.Generator;
import mx.com.ixdaro.security.lib.crypto.generator.asymmetric.AsymmetricKeyGeneratorFactory.KeySpec;
import mx.com.ixdaro.security.lib.crypto.generator.asymmetric.AsymmetricKeyGeneratorFactory.PRNGAlgorithm;

import org.junit.Test;

public class AsymmetricKeyGeneratorFactoryTest {

	private static final byte[] SEED = { 1, 2, 3, 4 };

	@Test
	public void testEachKeySpecGivesItsAlgorithmAndSize() throws Exception {
		KeyPair rsa1024 = AsymmetricKeyGeneratorFactory.createInstance(KeySpec.RSA1024WithSHA1PRNG,
				PRNGAlgorithm.SHA1PRNG).generate(SEED);
		assertEquals("RSA", rsa1024.getPrivate().getAlgorithm());
		// The RSA key size is read as the bit length of the public modulus.
		assertEquals(1024, ((RSAPublicKey) rsa1024.getPublic()).getModulus().bitLength());

		KeyPair rsa2048 = AsymmetricKeyGeneratorFactory.createInstance(KeySpec.RSA2048WithSHA1PRNG,
				PRNGAlgorithm.SHA1PRNG).generate(SEED);
		assertEquals(2048, ((RSAPublicKey) rsa2048.getPublic()).getModulus().bitLength());

		KeyPair dsa1024 = AsymmetricKeyGeneratorFactory.createInstance(KeySpec.DSA1048WithSHA1PRNG,
				PRNGAlgorithm.SHA1PRNG).generate(SEED);
		assertEquals("DSA", dsa1024.getPrivate().getAlgorithm());
		// DSA keys have no modulus, so the size is read from the prime p of the public parameters;
		// this spec is expected to give 1024 bits.
		assertEquals(1024, ((DSAPublicKey) dsa1024.getPublic()).getParams().getP().bitLength());
	}

	@Test
	public void testMissingSeedFails() throws Exception {
		Generator<byte[], KeyPair> generator = AsymmetricKeyGeneratorFactory.createInstance(
				KeySpec.RSA1024WithSHA1PRNG, PRNGAlgorithm.SHA1PRNG);
		// Both a null seed and an empty one are rejected with GenerationException rather than with
		// a runtime exception.
		assertThrows(GenerationException.class, () -> generator.generate(null));
		assertThrows(GenerationException.class, () -> generator.generate(new byte[0]));
	}

	/**
	 * Any exception passes, so the type raised for a null key spec is left open.
	 */
	@Test(expected = Exception.class)
	public void testNullKeySpecThrows() throws Exception {
		AsymmetricKeyGeneratorFactory.createInstance(null, PRNGAlgorithm.SHA1PRNG);
	}
}
