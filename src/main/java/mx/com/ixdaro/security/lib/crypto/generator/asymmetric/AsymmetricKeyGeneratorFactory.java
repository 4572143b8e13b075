/*
 * Maps a KeySpec and a PRNG choice to a stored algorithm name, key size and PRNG name, then builds
 * key pairs from a caller seed. Each generate call creates a fresh SecureRandom and
 * KeyPairGenerator from those three fields, so instances keep no other state between calls.
 */
package mx.com.ixdaro.security.lib.crypto.generator.asymmetric;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

import mx.com.ixdaro.security.lib.crypto.generator.GenerationException;
import mx.com.ixdaro.security.lib.crypto.generator.Generator;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ObjectUtils;

public class AsymmetricKeyGeneratorFactory implements Generator<byte[], KeyPair> {

    private static final String RSA_KEY_PAIR_ALGORITHM = "RSA";
    private static final String DSA_KEY_PAIR_ALGORITHM = "DSA";
    private static final int KEY_SIZE_1024 = 1024;
    private static final int KEY_SIZE_2048 = 2048;

    /*
     * Key pair algorithm and key size to generate.
     * DSA1048WithSHA1PRNG generates 1024-bit keys.
     */
    public static enum KeySpec {
	RSA1024WithSHA1PRNG, RSA2048WithSHA1PRNG, DSA1048WithSHA1PRNG
    }

    /**
     * Each constant's name is passed unchanged to SecureRandom.getInstance, so it must match an
     * algorithm the runtime's providers offer, or generate fails.
     */
    public static enum PRNGAlgorithm {
	SHA1PRNG, NativePRNG, NativePRNGBlocking, NativePRNGNonBlocking
    }

    private String keyPairAlgorithm;

    private int keySize;

    private String PRNGAlgorithm;

    private AsymmetricKeyGeneratorFactory(String keyPairAlgorithm,
	    int keySize, String PRNGAlgorithm) {
	this.keyPairAlgorithm = keyPairAlgorithm;
	this.keySize = keySize;
	this.PRNGAlgorithm = PRNGAlgorithm;
    }

    /**
     * Every non-null keySpec matches one of the three branches, so the result is non-null, while a
     * null keySpec throws. The PRNG enum's name becomes the algorithm string: NativePRNG with
     * RSA2048WithSHA1PRNG stores RSA, 2048 and NativePRNG.
     */
    public static Generator<byte[], KeyPair> createInstance(KeySpec keySpec,
	    PRNGAlgorithm PRNGAlgorithm) throws Exception {
	AsymmetricKeyGeneratorFactory res = null;
	if (ObjectUtils.notEqual(keySpec, null)) {
	    if (keySpec == KeySpec.RSA1024WithSHA1PRNG) {
		res = new AsymmetricKeyGeneratorFactory(RSA_KEY_PAIR_ALGORITHM,
			KEY_SIZE_1024, PRNGAlgorithm.name());
	    } else if (keySpec == KeySpec.RSA2048WithSHA1PRNG) {
		res = new AsymmetricKeyGeneratorFactory(RSA_KEY_PAIR_ALGORITHM,
			KEY_SIZE_2048, PRNGAlgorithm.name());
	    } else if (keySpec == KeySpec.DSA1048WithSHA1PRNG) {
		res = new AsymmetricKeyGeneratorFactory(DSA_KEY_PAIR_ALGORITHM,
			KEY_SIZE_1024, PRNGAlgorithm.name());
	    }
	} else {
	    throw new Exception("Invalid parameter: keySpec");
	}
	return res;
    }

    /**
     * A null or empty seed, an unavailable algorithm or any generator failure all surface as a
     * GenerationException wrapping the cause.
     */
    @Override
    public KeyPair generate(byte[] seed) throws GenerationException {
	KeyPair res = null;
	try {
	    if (ArrayUtils.isNotEmpty(seed)) {
		SecureRandom PRNG = SecureRandom.getInstance(PRNGAlgorithm);
		// Drawing bytes before any setSeed call makes a SHA1PRNG instance seed itself, so the
		// seeds added below supplement its state instead of replacing it; the drawn bytes are
		// discarded.
		byte[] bytes = new byte[20];
		PRNG.nextBytes(bytes);
		PRNG.setSeed(PRNG.generateSeed(20));
		PRNG.setSeed(seed);
		KeyPairGenerator keyPairGen = KeyPairGenerator
			.getInstance(keyPairAlgorithm);
		keyPairGen.initialize(keySize, PRNG);
		res = keyPairGen.generateKeyPair();
	    } else {
		throw new Exception("Invalid parameter: seed");
	    }
	} catch (Exception e) {
	    throw new GenerationException(e);
	}
	return res;
    }

    public String getKeyPairAlgorithm() {
	return keyPairAlgorithm;
    }

    public int getKeySize() {
	return keySize;
    }

    public String getPRNGAlgorithm() {
	return PRNGAlgorithm;
    }

}
