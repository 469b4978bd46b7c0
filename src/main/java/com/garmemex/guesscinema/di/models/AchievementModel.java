/*
 * Holds one achievement's title, description and image with no setters. The lock flag controls
 * what is shown: while locked, the description reads as an empty string and the image is the
 * locked drawable, but the title is always returned.
 */
package com.garmemex.guesscinema.di.models;

import com.garmemex.guesscinema.R;

public class AchievementModel {
    private String title;
    private String description;
    private int imageId;
    private boolean isUnlock;

    public AchievementModel(String title, String description, int imageId, boolean isUnlock) {
        this.title = title;
        this.description = description;
        this.imageId = imageId;
        this.isUnlock = isUnlock;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return isUnlock ? description : "";
    }

    public int getImageId() {
        return isUnlock ? imageId : R.drawable.ic_locked;
    }

    public boolean isUnlock() {
        return isUnlock;
    }
}
