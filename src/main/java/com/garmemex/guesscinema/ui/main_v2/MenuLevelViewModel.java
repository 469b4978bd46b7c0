package com.garmemex.guesscinema.ui.main_v2;

/**
 * A level card of the menu: its title, the results of its levels and its preview frame.
 */
public class MenuLevelViewModel {
    private final String title;
    private final Boolean[] results;
    private final int drawableId;

    /**
     * The results array is kept as given, not copied, so later changes by the caller show here.
     */
    public MenuLevelViewModel(String title, Boolean[] results, int drawableId) {
        this.title = title;
        this.results = results;
        this.drawableId = drawableId;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
