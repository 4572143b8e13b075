/*
 * Signals a password whose length reached the validator's maximum. BasicPasswordValidator throws
 * it for a length equal to or above maxLength, with a message naming that limit.
 */
package mx.com.ixdaro.security.lib.validator.password;

public class MaxLengthPasswordValidationException extends
	PasswordValidationException {

    /**
     * Changing this id stops instances serialized with the old value from deserializing.
     */
    private static final long serialVersionUID = 4431018589902305030L;

    public MaxLengthPasswordValidationException() {
	super();
    }

    public MaxLengthPasswordValidationException(String message) {
	super(message);
    }

    public MaxLengthPasswordValidationException(Throwable cause) {
	super(cause);
    }

    public MaxLengthPasswordValidationException(String message, Throwable cause) {
	super(message, cause);
    }

    public MaxLengthPasswordValidationException(String message,
	    Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
	super(message, cause, enableSuppression, writableStackTrace);
    }

}
