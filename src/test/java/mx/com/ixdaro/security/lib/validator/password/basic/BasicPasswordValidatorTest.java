/*
 * Checks the basic password validator. A good password passes, and the rules fail in a fixed order
 * with one exception type per rule. Length bounds below the defaults do not take effect, and a
 * rule that is switched off stops rejecting.
 */
package mx.com.ixdaro.security.lib.validator.password.basic;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import mx.com.ixdaro.security.lib.validator.password.LowercasePasswordValidationException;
import mx.com.ixdaro.security.lib.validator.password.MaxLengthPasswordValidationException;
import mx.com.ixdaro.security.lib.validator.password.MinLengthPasswordValidationException;
import mx.com.ixdaro.security.lib.validator.password.NumberPasswordValidationException;
import mx.com.ixdaro.security.lib.validator.password.UppercasePasswordValidationException;

import org.junit.Test;

public class BasicPasswordValidatorTest {

    @Test
    public void testGoodPasswordIsValid() throws Exception {
	// Nine characters with an uppercase letter, lowercase letters and digits pass the default
	// rules; validate returns true rather than throwing.
	assertTrue(new BasicPasswordValidator().validate("Secret123"));
    }

    @Test
    public void testFirstFailingRuleThrowsItsException() {
	BasicPasswordValidator validator = new BasicPasswordValidator();
	// each password but the last also breaks a later rule, so the order shows
	assertThrows(MinLengthPasswordValidationException.class,
		() -> validator.validate("ab"));
	// A null password fails the length rule rather than ending in a NullPointerException.
	assertThrows(MinLengthPasswordValidationException.class,
		() -> validator.validate(null));
	assertThrows(MaxLengthPasswordValidationException.class,
		() -> validator.validate("ABCDEFGHIJKLMN"));
	assertThrows(LowercasePasswordValidationException.class,
		() -> validator.validate("ABCDEFG"));
	assertThrows(UppercasePasswordValidationException.class,
		() -> validator.validate("abcdefg"));
	// Seven characters with both cases but no digit, so only the digit rule is left to fail.
	assertThrows(NumberPasswordValidationException.class,
		() -> validator.validate("Abcdefg"));
    }

    @Test
    public void testMaximumIsExclusive() throws Exception {
	BasicPasswordValidator validator = new BasicPasswordValidator();
	// With the defaults, an 11-character password is accepted and a 12-character one is rejected.
	assertTrue(validator.validate("Abcdefghij1"));
	assertThrows(MaxLengthPasswordValidationException.class,
		() -> validator.validate("Abcdefghijk1"));
    }

    @Test
    public void testBoundsBelowDefaultsAreRaised() throws Exception {
	BasicPasswordValidator validator = new BasicPasswordValidator(4, 8,
		true, true, true);
	// Five characters still fail under an asked minimum of 4, and 11 characters still pass under
	// an asked maximum of 8, so both bounds stay at the defaults.
	assertThrows(MinLengthPasswordValidationException.class,
		() -> validator.validate("Ab1cd"));
	assertTrue(validator.validate("Abcdefghij1"));

	// raise both bounds first, so the setters' clamping is what lowers them back
	validator.setMinLength(7);
	validator.setMaxLength(13);
	validator.setMinLength(2);
	validator.setMaxLength(5);
	assertThrows(MinLengthPasswordValidationException.class,
		() -> validator.validate("Ab1cd"));
	assertTrue(validator.validate("Abcdefghij1"));
    }

    @Test
    public void testRuleSwitchedOffLetsItsCasePass() throws Exception {
	// With the three character rules off, six punctuation marks pass on length alone.
	assertTrue(new BasicPasswordValidator(6, 12, false, false, false)
		.validate("!!!!!!"));
	BasicPasswordValidator validator = new BasicPasswordValidator();
	// Only the uppercase rule is off, so a password with lowercase letters and a digit still has
	// to meet the other rules.
	validator.setUppercase(false);
	assertTrue(validator.validate("abcdef1"));
    }
}
