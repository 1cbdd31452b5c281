/*
 * The contract for one source of session settings. A null result means the source has no value for
 * that setting.
 */
package app.sampling;

public interface SessionConfigSource {
    Boolean getSessionEnabled();

    Double getSamplingRate();

    kotlin.time.Duration getRestartTimeout();

    Object refreshRemoteConfig(kotlin.coroutines.Continuation continuation);
}
