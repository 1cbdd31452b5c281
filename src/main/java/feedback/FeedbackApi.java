/*
 * Feedback endpoints. The request method lowercases each name into the URL path, so LIST_ALL
 * becomes list_all.
 */
package feedback;

public enum FeedbackApi {
    SUBMIT,
    LIST_ALL,
    MARK_READ
}
