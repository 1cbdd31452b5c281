/*
 * Callback pair for registration outcomes; each method returns whether it handled the result or
 * the error.
 */
package app.binding;

import registration.RegistrationResult;

public interface RegisterResultListener {

    boolean handleResult(RegistrationResult result);

    boolean handleError(Exception e);

}
