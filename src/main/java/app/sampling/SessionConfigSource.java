package app.sampling;

/**
 * In MetaDataConfigSource, a null from a getter means the setting is not configured.
 */
public interface SessionConfigSource {
    Boolean getSessionEnabled();

    Double getSamplingRate();

    xb.a_2 getRestartTimeout();

    Object refreshRemoteConfig(gb.e_2 continuation);
}
