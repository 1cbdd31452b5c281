/*
 * Checks how SolidButton tints its background: the drawable object must stay the same, and only
 * its colour filter changes.
 */
package com.mivelor.lib.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.mivelor.pdf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SolidButtonTest {

    @Test
    public void anEnabledButtonShowsOnlyItsEnabledColourOnItsOwnBackground() {
        SolidButton button = new SolidButton(RuntimeEnvironment.getApplication(), null);
        View root = (View) button.binding.root;
        Drawable background = root.getBackground();

        // On an enabled button, setting the disabled colour leaves the filter at
        // enabledBackgroundColor; it does not switch to red02.
        button.setDisabledBackgroundColor(R.color.red02);
        assertSame(background, root.getBackground());
        assertEquals(button.enabledBackgroundColor, ((BlendModeColorFilter) background.getColorFilter()).getColor());

        button.setEnabledBackgroundColor(R.color.highlight_color);
        assertSame(background, root.getBackground());
        // The setter takes a colour resource id, while the filter holds the resolved colour value,
        // compared here through the button's context.
        assertEquals(button.getContext().getColor(R.color.highlight_color), ((BlendModeColorFilter) background.getColorFilter()).getColor());
    }
}
