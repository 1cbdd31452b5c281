/*
 * Passes registration results in the UNREGISTERED, REGISTERED or REGISTER_ERROR state to a
 * ResultDispatcher and reports them as handled. It returns false for any other state and for every
 * error.
 */
package app.binding;

import registration.RegistrationResult;
import registration.RegistrationState;
import support.ResultDispatcher;

public final class RegisterResultHandler implements RegisterResultListener {

    public final ResultDispatcher delegate;

    public RegisterResultHandler(ResultDispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean handleResult(RegistrationResult result) {
        RegistrationState state = result.state;
        // Only these three states dispatch result.value and return true; any other state
        // dispatches nothing.
        if (state == RegistrationState.UNREGISTERED || state == RegistrationState.REGISTERED
                || state == RegistrationState.REGISTER_ERROR) {
            delegate.dispatch(result.value);
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleError(Exception e) {
        // Errors are never consumed here.
        return false;
    }
}
