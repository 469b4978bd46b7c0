package com.garmemex.guesscinema.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.garmemex.guesscinema.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void dialogShowsOnTheScreenAndLeavesItOnCancel() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        RateDialog dialog = new RateDialog(activity);
        root.addView(dialog);
        // Idling lets the dialog add its content: one child.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.getChildCount());
        // Choosing a star and then cancelling still closes the dialog.
        dialog.findViewById(R.id.star3).performClick();
        dialog.findViewById(R.id.cancel).performClick();
        // One second lets the closing finish and remove the dialog from its parent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(dialog.getParent());
    }
}
