/*
 * Opens the guidance screen with each GuidanceType and checks its texts and what its button does.
 * The WHATSAPP type must launch an app of the com.whatsapp package; the OTHERS type finishes the
 * screen.
 */
package com.mivelor.pdf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.mivelor.pdf.R;
import com.mivelor.pdf.TestFiles;

import model.GuidanceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuidanceActivityTest {

    private static GuidanceActivity open(GuidanceType type) {
        // The type goes in as a serializable extra under EXTRA_ARG_GUIDANCE_TYPE, the key the
        // screen reads it from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuidanceActivity.class)
                .putExtra("EXTRA_ARG_GUIDANCE_TYPE", type);
        return Robolectric.buildActivity(GuidanceActivity.class, intent).setup().get();
    }

    private static void press(GuidanceActivity activity) {
        activity.findViewById(R.id.guidance_button).performClick();
        // The click's result may be posted, so the looper is drained before checks.
        TestFiles.idle();
    }

    @Test
    public void whatsappGuidanceButtonOpensWhatsapp() {
        // Robolectric's package manager resolves nothing by default. A launcher activity is
        // registered for the package so the screen can find an app to start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
        GuidanceActivity activity = open(GuidanceType.WHATSAPP);
        assertEquals(activity.getString(R.string.label_guidance_title_1_whatsapp),
                ((TextView) activity.findViewById(R.id.guidance_title_1)).getText().toString());
        assertEquals(activity.getString(R.string.label_guidance_button_whatsapp),
                ((TextView) activity.findViewById(R.id.guidance_button_text)).getText().toString());

        press(activity);

        // The started intent's component must belong to that package.
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void othersGuidanceButtonFinishes() {
        GuidanceActivity activity = open(GuidanceType.OTHERS);
        assertEquals(activity.getString(R.string.label_guidance_title_1_others),
                ((TextView) activity.findViewById(R.id.guidance_title_1)).getText().toString());

        press(activity);

        // OTHERS has no app to open, so the button only finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
