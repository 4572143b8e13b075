/*
 * Signals a password with no digit. BasicPasswordValidator throws it only when its numeric rule is
 * on and every check before it has passed.
 */
package mx.com.ixdaro.security.lib.validator.password;

public class NumberPasswordValidationException extends
	PasswordValidationException {

    /**
     * Changing this id stops instances serialized with the old value from deserializing.
     */
    private static final long serialVersionUID = -4614622068224230487L;

    public NumberPasswordValidationException() {
	super();
    }

    public NumberPasswordValidationException(String message) {
	super(message);
    }

    public NumberPasswordValidationException(Throwable cause) {
	super(cause);
    }

    public NumberPasswordValidationException(String message, Throwable cause) {
	super(message, cause);
    }

    public NumberPasswordValidationException(String message, Throwable cause,
	    boolean enableSuppression, boolean writableStackTrace) {
	super(message, cause, enableSuppression, writableStackTrace);
    }

}
