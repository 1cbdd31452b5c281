/*
 * A single mutable text field, null until a draft is stored.
 */
package app.input;

/**
 * The feedback message being typed, kept while the app runs so the conversation shows the draft
 * again when it is reopened.
 */
public final class InputCache {
    public String text;
}
