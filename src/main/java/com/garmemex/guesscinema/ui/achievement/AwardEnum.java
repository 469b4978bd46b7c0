/*
 * Defines every award: a tag that names its stored counter in ProgressService, a condition number,
 * title, description and image resources, and a counting flag. Several constants share one tag and
 * differ only in condition and image, e.g. the comedy tiers at 10, 25 and 50 with bronze, silver
 * and gold reels, so they all read the same stored counter.
 */
package com.garmemex.guesscinema.ui.achievement;

import com.garmemex.guesscinema.R;

public enum AwardEnum {
    /**
     * RATE_APP and SCOREBOARD are the only constants built with counting set to false; all others
     * go through the five-argument constructor, which sets it to true.
     */
    RATE_APP("rate", 1,
            R.string.award_critic_title, R.string.award_critic_subtitle, R.drawable.ic_stars, false),
    SCOREBOARD("scoreboard", 1,
            R.string.award_recordsman_title, R.string.award_recordsman_subtitle, R.drawable.ic_award, false),
    COMEDY_ROOKIE("comedy", 10, R.string.award_title_comedy,
            R.string.award_subtitle_comedy, R.drawable.ic_film_reel_bronze),
    COMEDY_EXPERT("comedy", 25, R.string.award_title_comedy,
            R.string.award_subtitle_comedy, R.drawable.ic_film_reel_silver),
    COMEDY_GURU("comedy", 50, R.string.award_title_comedy,
            R.string.award_subtitle_comedy, R.drawable.ic_film_reel_gold),
    THRILLER_ROOKIE("boevik", 10, R.string.award_title_boevik,
            R.string.award_subtitle_boevik, R.drawable.ic_film_reel_bronze),
    THRILLER_EXPERT("boevik", 25, R.string.award_title_boevik,
            R.string.award_subtitle_boevik, R.drawable.ic_film_reel_silver),
    THRILLER_GURU("boevik", 50, R.string.award_title_boevik,
            R.string.award_subtitle_boevik, R.drawable.ic_film_reel_gold),
    DRAMA_ROOKIE("drama", 10, R.string.award_title_drama,
            R.string.award_subtitle_drama, R.drawable.ic_film_reel_bronze),
    DRAMA_EXPERT("drama", 25, R.string.award_title_drama,
            R.string.award_subtitle_drama, R.drawable.ic_film_reel_silver),
    DRAMA_GURU("drama", 50, R.string.award_title_drama,
            R.string.award_subtitle_drama, R.drawable.ic_film_reel_gold),
    LEO_EXPERT("leo", 5, R.string.award_title_actors,
                    R.string.award_subtitle_actors_leo, R.drawable.ic_oscars_gold),
    BRED_EXPERT("bred", 5, R.string.award_title_actors,
            R.string.award_subtitle_actors_bred, R.drawable.ic_oscars_gold),
    WILLIS_EXPERT("willis", 5, R.string.award_title_actors,
            R.string.award_subtitle_actors_willis, R.drawable.ic_oscars_gold),
    TARANTINO_EXPERT("tarantino", 5, R.string.award_title_directors,
            R.string.award_subtitle_directors_tarantino, R.drawable.ic_director_chair),
    /**
     * The awards screen overwrites this counter with the number of guessed films for mode 2
     * instead of incrementing it.
     */
    TIMER_MODE("timer_mode", 50, R.string.award_title_timer_mode,
            R.string.award_subtitle_timer_mode, R.drawable.ic_thunder);

    private String tag;
    private int condition;
    private int descriptionId;
    private int titleId;
    private int imageId;
    private boolean counting;

    /**
     * Parameter order is title before description while the fields are declared the other way
     * round; both constructors assign by name, so the getters still match.
     */
    AwardEnum(String tag, int condition, int titleId, int descriptionId, int imageId) {
        this(tag,condition,titleId,descriptionId,imageId,true);
    }

    AwardEnum(String tag, int condition, int titleId, int descriptionId, int imageId, boolean counting) {
        this.tag = tag;
        this.condition = condition;
        this.descriptionId = descriptionId;
        this.titleId = titleId;
        this.imageId = imageId;
        this.counting = counting;
    }

    public String getTag() {
        return tag;
    }

    public int getCondition() {
        return condition;
    }

    /**
     * Returns a string resource id, not text; getTitle does the same.
     */
    public int getDescription() {
        return descriptionId;
    }

    public int getTitle() {
        return titleId;
    }

    public int getImageId() {
        return imageId;
    }

    public boolean isCounting() {
        return counting;
    }
}
