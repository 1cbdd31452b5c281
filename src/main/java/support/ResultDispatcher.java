/*
 * A single-method callback, so callers may supply it as a lambda.
 */
package support;

/**
 * Takes the value a finished registration gives, as the copied installation helpers hand it on.
 */
public interface ResultDispatcher {
    void dispatch(String value);
}
