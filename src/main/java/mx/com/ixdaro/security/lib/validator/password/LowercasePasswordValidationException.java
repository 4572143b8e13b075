/*
 * Signals a password without any a-z letter. BasicPasswordValidator throws it when its lowercase
 * rule is on, and callers can catch it alone or through PasswordValidationException together with
 * the other rule failures.
 */
package mx.com.ixdaro.security.lib.validator.password;

public class LowercasePasswordValidationException extends
	PasswordValidationException {

    /**
     * Changing this id stops instances serialized with the old value from deserializing.
     */
    private static final long serialVersionUID = 3699664307628098686L;

    public LowercasePasswordValidationException() {
	super();
    }

    public LowercasePasswordValidationException(String message) {
	super(message);
    }

    public LowercasePasswordValidationException(Throwable cause) {
	super(cause);
    }

    public LowercasePasswordValidationException(String message, Throwable cause) {
	super(message, cause);
    }

    public LowercasePasswordValidationException(String message,
	    Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
	super(message, cause, enableSuppression, writableStackTrace);
    }

}
