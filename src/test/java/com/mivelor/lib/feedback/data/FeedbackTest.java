/*
 * Two records that share the first argument, the source and the null field, but differ in every
 * other field, count as one. equals is true and a HashSet keeps only one of them, so equality and
 * hashCode ignore the differing fields.
 */
package com.mivelor.lib.feedback.data;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class FeedbackTest {

    @Test
    public void theStoredAndTheServersCopyOfAMessageAreOneInAHashSet() {
        Feedback stored = new Feedback(7, "c1", Source.USER, "hello", null, new Date(1000L), 1000L, true, false);
        Feedback server = new Feedback(7, null, Source.USER, "hello, edited", null, new Date(2000L), 2000L, false, true);
        Set<Feedback> set = new HashSet<>();
        set.add(stored);
        set.add(server);

        assertEquals(stored, server);
        assertEquals(1, set.size());
    }
}
