package com.garmemex.guesscinema.ui.main;

import android.widget.EditText;
import android.widget.TextView;

import com.garmemex.guesscinema.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void searchFiltersAnswersAndListPrintsLevelsFrom300() {
        DebugActivity debug = Robolectric.setupActivity(DebugActivity.class);
        TextView result = debug.findViewById(R.id.result);

        debug.findViewById(R.id.mode_search).performClick();
        String all = result.getText().toString();
        // Each answer is listed in lower case, followed by its level in brackets and its category.
        assertTrue(all.contains("брат 2 (312) [boevik]"));
        assertTrue(all.contains("==========variants==========="));

        ((EditText) debug.findViewById(R.id.input)).setText("БРАТ");
        String found = result.getText().toString();
        assertTrue(found.contains("брат 2 (312)"));
        // No level-0 entry survives the filter.
        assertFalse(found.contains("(0)"));
        for (String line : found.split("\n")) {
            assertTrue(line, line.isEmpty() || line.contains("брат") || line.contains("variants"));
        }

        debug.findViewById(R.id.mode_list).performClick();
        String list = result.getText().toString();
        // The list starts at level 300; nothing below it is printed.
        assertTrue(list.startsWith("300. "));
        assertTrue(list.contains("\n312. "));
        assertFalse(list.contains("299. "));
    }
}
