/*
 * Signals a password shorter than the validator's minimum. BasicPasswordValidator also throws it
 * for a null password, whose length counts as zero, and its message names the limit.
 */
package mx.com.ixdaro.security.lib.validator.password;

public class MinLengthPasswordValidationException extends
	PasswordValidationException {

    /**
     * Changing this id stops instances serialized with the old value from deserializing.
     */
    private static final long serialVersionUID = -4301619335132803246L;

    public MinLengthPasswordValidationException() {
	super();
    }

    public MinLengthPasswordValidationException(String message) {
	super(message);
    }

    public MinLengthPasswordValidationException(Throwable cause) {
	super(cause);
    }

    public MinLengthPasswordValidationException(String message, Throwable cause) {
	super(message, cause);
    }

    public MinLengthPasswordValidationException(String message,
	    Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
	super(message, cause, enableSuppression, writableStackTrace);
    }

}
