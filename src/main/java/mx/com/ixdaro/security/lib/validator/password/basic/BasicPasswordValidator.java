/*
 * Checks a password against length limits and required character classes, throwing a specific
 * PasswordValidationException subtype for the first rule it breaks. Both constructors and the
 * setters set the five fields that validate reads. Length values at or below the defaults are
 * raised to them, so the defaults act as floors as well as starting values.
 */
package mx.com.ixdaro.security.lib.validator.password.basic;

import java.util.regex.Pattern;

import mx.com.ixdaro.security.lib.validator.password.LowercasePasswordValidationException;
import mx.com.ixdaro.security.lib.validator.password.MaxLengthPasswordValidationException;
import mx.com.ixdaro.security.lib.validator.password.MinLengthPasswordValidationException;
import mx.com.ixdaro.security.lib.validator.password.NumberPasswordValidationException;
import mx.com.ixdaro.security.lib.validator.password.PasswordValidationException;
import mx.com.ixdaro.security.lib.validator.password.PasswordValidator;
import mx.com.ixdaro.security.lib.validator.password.UppercasePasswordValidationException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.text.StrBuilder;

public class BasicPasswordValidator implements
	PasswordValidator<String, Boolean> {

    public static final int DEFAULT_MIN_LENGTH = 6;
    public static final int DEFAULT_MAX_LENGTH = 12;
    public static final boolean DEFAULT_LOWERCASE_LETTER = true;
    public static final boolean DEFAULT_UPPERCASE_LETTER = true;
    public static final boolean DEFAULT_NUMERIC_CHAR = true;
    
    private static final Pattern PATTERN_UPPERCASE = Pattern.compile("[A-Z]");
    private static final Pattern PATTERN_LOWERCASE = Pattern.compile("[a-z]");
    private static final Pattern PATTERN_NUMBERS = Pattern.compile("\\d");

    private int minLength;
    private int maxLength;
    private boolean lowercase;
    private boolean uppercase;
    private boolean numericChar;

    public BasicPasswordValidator() {
	this.minLength = DEFAULT_MIN_LENGTH;
	this.maxLength = DEFAULT_MAX_LENGTH;
	this.lowercase = DEFAULT_LOWERCASE_LETTER;
	this.uppercase = DEFAULT_UPPERCASE_LETTER;
	this.numericChar = DEFAULT_NUMERIC_CHAR;
    }

    /**
     * Length arguments not above the defaults are replaced by them: min 4 becomes 6, min 8 stays
     * 8, and max 10 becomes 12. Nothing keeps minLength below maxLength, so min 20 with max 15
     * rejects every password.
     */
    public BasicPasswordValidator(int minLength, int maxLength,
	    boolean lowercase, boolean uppercase, boolean numericChar) {
	super();
	if (minLength > DEFAULT_MIN_LENGTH) {
	    this.minLength = minLength;
	} else {
	    this.minLength = DEFAULT_MIN_LENGTH;
	}
	if (maxLength > DEFAULT_MAX_LENGTH) {
	    this.maxLength = maxLength;
	} else {
	    this.maxLength = DEFAULT_MAX_LENGTH;
	}
	this.lowercase = lowercase;
	this.uppercase = uppercase;
	this.numericChar = numericChar;
    }

    /**
     * Checks run in a fixed order (min length, max length, lowercase, uppercase, digit), and the
     * first failure is thrown, so the method returns true or throws, never false.
     */
    @Override
    public Boolean validate(String password) throws PasswordValidationException {
	// StringUtils.length counts null as 0, and minLength is at least 6, so a null password stops
	// here before any matcher sees it.
	if (StringUtils.length(password) < minLength) {
	    StrBuilder sb = new StrBuilder();
	    sb.append("The password must have at least")
		    .append(" ")
		    .append(minLength)
		    .append(" ")
		    .append("characters length.");
	    throw new MinLengthPasswordValidationException(sb.toString());
	}
	// The limit is exclusive: with the default 12, an 11-character password passes and a
	// 12-character one is rejected.
	if (StringUtils.length(password) >= maxLength) {
	    StrBuilder sb = new StrBuilder();
	    sb.append("The password must have less than")
		    .append(" ")
		    .append(maxLength)
		    .append(" ")
		    .append("characters length.");
	    throw new MaxLengthPasswordValidationException(sb.toString());
	}
	// find accepts a match anywhere in the string. The classes are ASCII only, and \d without
	// flags matches just 0-9.
	if (lowercase && !PATTERN_LOWERCASE.matcher(password).find()) {
	    throw new LowercasePasswordValidationException(
		    "The password must have at least 1 lower case letter.");
	}
	if (uppercase && !PATTERN_UPPERCASE.matcher(password).find()) {
	    throw new UppercasePasswordValidationException(
		    "The password must have at least 1 upper case letter.");
	}
	if (numericChar && !PATTERN_NUMBERS.matcher(password).find()) {
	    throw new NumberPasswordValidationException(
		    "The password must have at least 1 numeric character.");
	}
	return true;
    }

    public int getMinLength() {
	return minLength;
    }

    /**
     * Same floor as the constructor: any value of 6 or less stores 6.
     */
    public void setMinLength(int minLength) {
	if (minLength > DEFAULT_MIN_LENGTH) {
	    this.minLength = minLength;
	} else {
	    this.minLength = DEFAULT_MIN_LENGTH;
	}
    }

    public int getMaxLength() {
	return maxLength;
    }

    /**
     * Any value of 12 or less stores 12, so the limit can be raised but never set below the
     * default.
     */
    public void setMaxLength(int maxLength) {
	if (maxLength > DEFAULT_MAX_LENGTH) {
	    this.maxLength = maxLength;
	} else {
	    this.maxLength = DEFAULT_MAX_LENGTH;
	}
    }

    public boolean isLowwecase() {
	return lowercase;
    }

    public void setLowwecase(boolean lowercase) {
	this.lowercase = lowercase;
    }

    public boolean isUppercase() {
	return uppercase;
    }

    public void setUppercase(boolean uppercase) {
	this.uppercase = uppercase;
    }

    public boolean isNumericChar() {
	return numericChar;
    }

    public void setNumericChar(boolean numericChar) {
	this.numericChar = numericChar;
    }

}
