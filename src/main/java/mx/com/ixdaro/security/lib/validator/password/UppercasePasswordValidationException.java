/*
 * Signals a password with no A-Z letter. BasicPasswordValidator throws it when its uppercase rule
 * is on, so accented or other non-ASCII capitals do not satisfy it.
 */
package mx.com.ixdaro.security.lib.validator.password;

public class UppercasePasswordValidationException extends
	PasswordValidationException {

    /**
     * Changing this id stops instances serialized with the old value from deserializing.
     */
    private static final long serialVersionUID = -4003740491157477115L;

    public UppercasePasswordValidationException() {
	super();
    }

    public UppercasePasswordValidationException(String message) {
	super(message);
    }

    public UppercasePasswordValidationException(Throwable cause) {
	super(cause);
    }

    public UppercasePasswordValidationException(String message, Throwable cause) {
	super(message, cause);
    }

    public UppercasePasswordValidationException(String message,
	    Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
	super(message, cause, enableSuppression, writableStackTrace);
    }

}
