package mx.com.ixdaro.security.lib.validator.password;

/**
 * Thrown when a password breaks a validation rule. Each rule has its own subclass, whose message
 * tells what the password lacks.
 */
public class PasswordValidationException extends Exception {

    private static final long serialVersionUID = -1827360442915736014L;

    public PasswordValidationException() {
	super();
    }

    public PasswordValidationException(String message) {
	super(message);
    }

    public PasswordValidationException(Throwable cause) {
	super(cause);
    }

    public PasswordValidationException(String message, Throwable cause) {
	super(message, cause);
    }

    public PasswordValidationException(String message, Throwable cause,
	    boolean enableSuppression, boolean writableStackTrace) {
	super(message, cause, enableSuppression, writableStackTrace);
    }

}
