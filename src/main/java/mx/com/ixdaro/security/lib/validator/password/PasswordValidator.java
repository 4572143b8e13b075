/*
 * Generic check that returns a result or throws PasswordValidationException on failure.
 */
package mx.com.ixdaro.security.lib.validator.password;

public interface PasswordValidator<Args, Return> {

    public Return validate(Args args) throws PasswordValidationException;

}
