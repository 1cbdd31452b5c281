package app.crash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** V2: a recorded exception reaches the Crashlytics stand-in with the caller's thread and time. */
@RunWith(RobolectricTestRunner.class)
public class CrashlyticsWrapperTest {

    @Test
    public void aRecordedExceptionReachesTheReportWriter() throws InterruptedException {
        IllegalStateException error = new IllegalStateException("boom");
        long before = System.currentTimeMillis();
        CrashlyticsWrapper.getInstance().recordException(error);
        ShadowLog.LogItem log = null;
        for (int i = 0; i < 100 && log == null; i++) {
            Thread.sleep(50);
            log = ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().filter(l -> l.throwable == error).findFirst().orElse(null);
        }
        assertNotNull(log);
        assertTrue(log.msg.startsWith("non-fatal on thread " + Thread.currentThread().getName() + " at "));
        assertTrue(Long.parseLong(log.msg.substring(log.msg.lastIndexOf(' ') + 1)) >= before);
    }
}
