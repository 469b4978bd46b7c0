package com.garmemex.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the dialogs shown over a screen; the newest child is on top.
 */
public class DialogContainer extends FrameLayout {

    public DialogContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes back to the topmost child that listens for it; false when no child does.
     */
    public boolean onBackPressed() {
        // Only the topmost listening child is asked. When it returns false, lower listening
        // children are not tried.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof BackPressListener) {
                return ((BackPressListener) getChildAt(i)).onBackPressed();
            }
        }
        return false;
    }
}
