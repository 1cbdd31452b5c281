/*
 * Names the events that carry parameters, logged in lower case.
 */
package analytics;

/**
 * Events logged with parameters.
 */
public enum AnalyticsEvent {
    SYS_TEST,
    CTA_ENTER_VIEW,
    CTA_FILE_OPEN_FAILURE,
    CTA_RATING
}
