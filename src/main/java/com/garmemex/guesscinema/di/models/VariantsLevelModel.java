package com.garmemex.guesscinema.di.models;

/**
 * One quiz level: its frames, four answer variants, the right answer and the award tags it counts
 * for. The right answer is 1-based for the levels array and 0-based for contests.
 */
public class VariantsLevelModel {
    private int id;
    private int imageId;
    private int extraImageId;
    private String[] variants;
    /**
     * For a level from the levels array the answer is variants[rightAnswer - 1]; for a contest
     * level it is variants[rightAnswer]. Code reading it must know which source built the model.
     */
    private int rightAnswer;
    private String[] achievements;
    private boolean useExtra;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getExtraImageId() {
        return extraImageId;
    }

    public void setExtraImageId(int extraImageId) {
        this.extraImageId = extraImageId;
    }

    /**
     * Returns the stored array itself, so a change made by the caller changes this model.
     */
    public String[] getVariants() {
        return variants;
    }

    public void setVariants(String[] variants) {
        this.variants = variants;
    }

    public int getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(int rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String[] getAchievements() {
        return achievements;
    }

    public void setAchievements(String[] achievements) {
        this.achievements = achievements;
    }

    public boolean isUseExtra() {
        return useExtra;
    }

    public void setUseExtra(boolean useExtra) {
        this.useExtra = useExtra;
    }
}
