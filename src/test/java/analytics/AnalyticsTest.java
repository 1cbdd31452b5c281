/*
 * Checks that opening the file list screen logs its enter event. setup() runs the activity through
 * create, start and resume, and the event must then appear as an exact message under the
 * FirebaseAnalytics log tag.
 */
package analytics;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.mivelor.pdf.ui.activity.FileListActivity;

/** A screen's enter event reaches the analytics stand-in with its parameter. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void aNamedScreenLogsItsEnterEventInSnakeCase() {
        Robolectric.buildActivity(FileListActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.equals("cta_enter_view enter_view=file_list")));
    }
}
