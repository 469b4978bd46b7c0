package com.garmemex.uikit;

/**
 * A view that handles the back button itself; true means the press was consumed.
 */
public interface BackPressListener {
    /**
     * False leaves the press to the code that asked the dialog container.
     */
    boolean onBackPressed();
}
