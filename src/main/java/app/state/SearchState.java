/*
 * One static field shared by all callers; it starts out null.
 */
package app.state;

import app.search.SearchResult;

/**
 * The search hit shown in the reader, kept across its page views.
 */
public final class SearchState {

    public static SearchResult current;
}
