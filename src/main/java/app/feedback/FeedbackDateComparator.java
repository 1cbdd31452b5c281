/*
 * Orders Feedback objects by their dates, earliest first, using the dates' own compareTo; the
 * boxed Integer is unboxed on return.
 */
package app.feedback;

import com.mivelor.lib.feedback.data.Feedback;

import java.util.Comparator;

public final class FeedbackDateComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Feedback feedback = (Feedback) obj;
        Feedback feedback2 = (Feedback) obj2;
        return Integer.valueOf(feedback.getDate().compareTo(feedback2.getDate()));
    }
}
