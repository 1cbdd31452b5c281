/*
 * Names the parameters an event can carry; the lower-cased name is the Bundle key.
 */
package analytics;

/**
 * Event parameters; each is logged under its lower-case name.
 */
public enum AnalyticsKey {
    ISSUE_DIALOG,
    ENTER_VIEW,
    FIRST_ENTER_VIEW,
    OPEN_APP_COUNT,
    OPEN_APP_DAYS,
    RATING_RESULT,
    PDF_OPEN_FAILURE,
    OPEN_FILE_FROM,
    OPEN_AT_POSITION,
    FILE_BELONG_TO,
    FILE_STORED_AT,
    FILENAME_LENGTH,
    PDF_FORMAT_SPEC,
    PDF_IS_ENCRYPTED,
    PDF_PAGE_COUNT,
    PDF_PAGE_RATIO
}
