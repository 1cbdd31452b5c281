/*
 * Checks that a 503 blocks requests at once and sets retryAfterMillis at least 2000 ms later;
 * reading the time before the call makes 2000 a sound lower bound.
 */
package app.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BackoffPolicyTest {

    @Test
    public void aServerErrorHoldsRequestsBackForSeconds() {
        BackoffPolicy policy = new BackoffPolicy();
        long before = System.currentTimeMillis();
        policy.onResponse(503);

        assertFalse(policy.isAllowed());
        assertTrue(policy.retryAfterMillis - before >= 2000);
    }
}
