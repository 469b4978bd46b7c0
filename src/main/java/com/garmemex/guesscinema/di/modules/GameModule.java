/*
 * Dagger module for the game services, each built new on every request because no provider is
 * scoped. The providers form a chain: ProgressService feeds RandomLevelGenerator, which
 * LevelService takes together with the Context. The result-screen and score-badge factories
 * receive only the Context's Resources, and the remaining services take the Context itself.
 */
package com.garmemex.guesscinema.di.modules;

import android.content.Context;

import com.garmemex.guesscinema.di.services.AchievementHelper;
import com.garmemex.guesscinema.di.services.ContestLoaderService;
import com.garmemex.guesscinema.di.services.LevelService;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.di.services.RandomLevelGenerator;
import com.garmemex.guesscinema.ui.game.result.ResultScreenFactory;
import com.garmemex.guesscinema.ui.scores.models.ScoreBadgeFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class GameModule {

    @Provides
    public ProgressService provideProgressService(Context context) {
        return new ProgressService(context);
    }

    @Provides
    RandomLevelGenerator provideRandomLevelGenerator(ProgressService progressService) {
        return new RandomLevelGenerator(progressService);
    }

    @Provides
    public LevelService provideLevelService(Context context, RandomLevelGenerator levelGenerator) {
        return new LevelService(context, levelGenerator);
    }

    @Provides
    public ContestLoaderService provideContestLoaderService(Context context){
        return new ContestLoaderService(context);
    }

    @Provides
    public ResultScreenFactory provideResultScreenFactory(Context context){
        return new ResultScreenFactory(context.getResources());
    }

    @Provides
    public ScoreBadgeFactory provideScoreBadgeFactory(Context context){
        return new ScoreBadgeFactory(context.getResources());
    }

    @Provides
    public AchievementHelper provideAchievementHelper(Context context){
        return new AchievementHelper(context);
    }
}
