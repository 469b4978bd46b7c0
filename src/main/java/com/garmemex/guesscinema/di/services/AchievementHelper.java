/*
 * Turns the user's statistics, a map from tag to count, into achievement data using the AwardEnum
 * table and string resources. getAchievementList builds one model for every award, unlocked once
 * the stat reaches the award's condition. checkForAchievements returns descriptions only for
 * awards whose condition equals a checked tag's current value.
 */
package com.garmemex.guesscinema.di.services;

import android.content.Context;
import android.content.res.Resources;

import com.garmemex.guesscinema.di.models.AchievementModel;
import com.garmemex.guesscinema.ui.achievement.AwardEnum;

import java.util.ArrayList;
import java.util.HashMap;

public class AchievementHelper {
    private Resources resources;

    public AchievementHelper(Context context) {
        this.resources = context.getResources();
    }

    public ArrayList<AchievementModel> getAchievementList(HashMap<String, Integer> statOfUser) {
        ArrayList<AchievementModel> achievements = new ArrayList<AchievementModel>();

        for (AwardEnum a : AwardEnum.values()) {

            // Unboxing throws NullPointerException if the map has no entry for an award's tag, so
            // the map must hold every award tag.
            int statOfUserByTag = statOfUser.get(a.getTag());
            // For counting awards the condition is passed as the format argument, so the text can
            // show the target number.
            String description = a.isCounting() ? resources.getString(a.getDescription(), a.getCondition()) : resources.getString(a.getDescription());
            if (a.getCondition() <= statOfUserByTag) {
                achievements.add(new AchievementModel(resources.getString(a.getTitle()), description, a.getImageId(), true));
            } else {
                achievements.add(new AchievementModel(resources.getString(a.getTitle()), description, a.getImageId(), false));
            }

        }

        return achievements;
    }

    public ArrayList<String> checkForAchievements(String[] toCheckTags, HashMap<String, Integer> statOfUser){
        ArrayList<String> result = new ArrayList<String>();
        for(String tag : toCheckTags){
            if (statOfUser.get(tag) != null) {
                int valueByTag = statOfUser.get(tag);
                for(AwardEnum a : AwardEnum.values()){
                    // Equality rather than >= reports an award only when the value lands exactly
                    // on its condition: value 10 with condition 10 matches, but 11 does not.
                    if (tag.equals(a.getTag()) && valueByTag == a.getCondition()) {
                        result.add(a.isCounting() ? resources.getString(a.getDescription(), a.getCondition()) : resources.getString(a.getDescription()));
                    }
                }
            }
        }
        return result;
    }

}
