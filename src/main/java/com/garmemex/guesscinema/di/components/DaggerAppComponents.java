package com.garmemex.guesscinema.di.components;

import com.garmemex.guesscinema.di.modules.ContextModule;
import com.garmemex.guesscinema.di.modules.ContextModule_ProvideContextFactory;
import com.garmemex.guesscinema.di.modules.DatabaseModule;
import com.garmemex.guesscinema.di.modules.DatabaseModule_ProvideDatabaseServiceFactory;
import com.garmemex.guesscinema.di.modules.GameModule;
import com.garmemex.guesscinema.di.modules.GameModule_ProvideAchievementHelperFactory;
import com.garmemex.guesscinema.di.modules.GameModule_ProvideContestLoaderServiceFactory;
import com.garmemex.guesscinema.di.modules.GameModule_ProvideLevelServiceFactory;
import com.garmemex.guesscinema.di.modules.GameModule_ProvideProgressServiceFactory;
import com.garmemex.guesscinema.di.modules.GameModule_ProvideRandomLevelGeneratorFactory;
import com.garmemex.guesscinema.di.modules.GameModule_ProvideResultScreenFactoryFactory;
import com.garmemex.guesscinema.di.modules.GameModule_ProvideScoreBadgeFactoryFactory;
import com.garmemex.guesscinema.di.services.AchievementHelper;
import com.garmemex.guesscinema.di.services.ContestLoaderService;
import com.garmemex.guesscinema.di.services.DatabaseService;
import com.garmemex.guesscinema.di.services.LevelService;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.di.services.RandomLevelGenerator;
import com.garmemex.guesscinema.ui.achievement.AchievementPresenter;
import com.garmemex.guesscinema.ui.achievement.AchievementPresenter_MembersInjector;
import com.garmemex.guesscinema.ui.game.GuessDuringTimePresenter;
import com.garmemex.guesscinema.ui.game.GuessDuringTimePresenter_MembersInjector;
import com.garmemex.guesscinema.ui.game.GuessLivesPresenter;
import com.garmemex.guesscinema.ui.game.GuessLivesPresenter_MembersInjector;
import com.garmemex.guesscinema.ui.game.GuessVariantGamePresenter;
import com.garmemex.guesscinema.ui.game.GuessVariantGamePresenter_MembersInjector;
import com.garmemex.guesscinema.ui.game.SimpleContestGamePresenter;
import com.garmemex.guesscinema.ui.game.SimpleContestGamePresenter_MembersInjector;
import com.garmemex.guesscinema.ui.game.result.ResultScreenFactory;
import com.garmemex.guesscinema.ui.game.result.ResultViewPresenter;
import com.garmemex.guesscinema.ui.game.result.ResultViewPresenter_MembersInjector;
import com.garmemex.guesscinema.ui.main.DebugActivity;
import com.garmemex.guesscinema.ui.main.DebugActivity_MembersInjector;
import com.garmemex.guesscinema.ui.main.MainPresenter;
import com.garmemex.guesscinema.ui.main.MainPresenter_MembersInjector;
import com.garmemex.guesscinema.ui.main_v2.MainPresenterV2;
import com.garmemex.guesscinema.ui.main_v2.MainPresenterV2_MembersInjector;
import com.garmemex.guesscinema.ui.scores.models.ScoreBadgeFactory;
import com.garmemex.guesscinema.ui.scores.presenters.ScorePresenter;
import com.garmemex.guesscinema.ui.scores.presenters.ScorePresenter_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Component implementation. No binding is scoped, so every provider method below calls its module
 * again for each request. Two injected objects, or two fields of one object, never share an
 * instance through this class.
 */
public final class DaggerAppComponents implements AppComponents {
  private final DaggerAppComponents appComponents = this;

  private final ContextModule contextModule;

  private final GameModule gameModule;

  private final DatabaseModule databaseModule;

  /**
   * The builder guarantees all three modules are non-null before this constructor runs.
   */
  private DaggerAppComponents(GameModule gameModuleParam, ContextModule contextModuleParam,
      DatabaseModule databaseModuleParam) {
    this.contextModule = contextModuleParam;
    this.gameModule = gameModuleParam;
    this.databaseModule = databaseModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called afresh each time it is needed, including indirectly through randomLevelGenerator(), so
   * a single levelService() request also triggers a separate progressService() call.
   */
  private ProgressService progressService() {
    return GameModule_ProvideProgressServiceFactory.provideProgressService(gameModule,
        ContextModule_ProvideContextFactory.provideContext(contextModule));
  }

  private DatabaseService databaseService() {
    return DatabaseModule_ProvideDatabaseServiceFactory.provideDatabaseService(databaseModule,
        ContextModule_ProvideContextFactory.provideContext(contextModule));
  }

  private RandomLevelGenerator randomLevelGenerator() {
    return GameModule_ProvideRandomLevelGeneratorFactory.provideRandomLevelGenerator(gameModule,
        progressService());
  }

  /**
   * The level service depends on the random level generator, which in turn depends on the progress
   * service. All three are built anew on each call.
   */
  private LevelService levelService() {
    return GameModule_ProvideLevelServiceFactory.provideLevelService(gameModule,
        ContextModule_ProvideContextFactory.provideContext(contextModule), randomLevelGenerator());
  }

  private ResultScreenFactory resultScreenFactory() {
    return GameModule_ProvideResultScreenFactoryFactory.provideResultScreenFactory(gameModule,
        ContextModule_ProvideContextFactory.provideContext(contextModule));
  }

  private AchievementHelper achievementHelper() {
    return GameModule_ProvideAchievementHelperFactory.provideAchievementHelper(gameModule,
        ContextModule_ProvideContextFactory.provideContext(contextModule));
  }

  private ScoreBadgeFactory scoreBadgeFactory() {
    return GameModule_ProvideScoreBadgeFactoryFactory.provideScoreBadgeFactory(gameModule,
        ContextModule_ProvideContextFactory.provideContext(contextModule));
  }

  private ContestLoaderService contestLoaderService() {
    return GameModule_ProvideContestLoaderServiceFactory.provideContestLoaderService(gameModule,
        ContextModule_ProvideContextFactory.provideContext(contextModule));
  }

  @Override
  public void inject(GuessVariantGamePresenter guessVariantGamePresenter) {
    injectGuessVariantGamePresenter(guessVariantGamePresenter);
  }

  @Override
  public void inject(AchievementPresenter achievementPresenter) {
    injectAchievementPresenter(achievementPresenter);
  }

  @Override
  public void inject(ScorePresenter scorePresenter) {
    injectScorePresenter(scorePresenter);
  }

  @Override
  public void inject(MainPresenter mainPresenter) {
    injectMainPresenter(mainPresenter);
  }

  @Override
  public void inject(DebugActivity debugActivity) {
    injectDebugActivity(debugActivity);
  }

  @Override
  public void inject(GuessDuringTimePresenter guessDuringTimePresenter) {
    injectGuessDuringTimePresenter(guessDuringTimePresenter);
  }

  @Override
  public void inject(SimpleContestGamePresenter presenter) {
    injectSimpleContestGamePresenter(presenter);
  }

  @Override
  public void inject(GuessLivesPresenter guessLivesPresenter) {
    injectGuessLivesPresenter(guessLivesPresenter);
  }

  @Override
  public void inject(ResultViewPresenter resultViewPresenter) {
    injectResultViewPresenter(resultViewPresenter);
  }

  @Override
  public void inject(MainPresenterV2 mainPresenterV2) {
    injectMainPresenterV2(mainPresenterV2);
  }

  /**
   * Fields are set in this order. Each dependency is requested separately, so the progress service
   * passed here is a different call from the one nested inside levelService().
   */
  private GuessVariantGamePresenter injectGuessVariantGamePresenter(
      GuessVariantGamePresenter instance) {
    GuessVariantGamePresenter_MembersInjector.injectProgressService(instance, progressService());
    GuessVariantGamePresenter_MembersInjector.injectDatabaseService(instance, databaseService());
    GuessVariantGamePresenter_MembersInjector.injectLevelService(instance, levelService());
    GuessVariantGamePresenter_MembersInjector.injectResultScreenFactory(instance, resultScreenFactory());
    GuessVariantGamePresenter_MembersInjector.injectAchievementHelper(instance, achievementHelper());
    return instance;
  }

  private AchievementPresenter injectAchievementPresenter(AchievementPresenter instance) {
    AchievementPresenter_MembersInjector.injectProgressService(instance, progressService());
    AchievementPresenter_MembersInjector.injectDatabaseService(instance, databaseService());
    AchievementPresenter_MembersInjector.injectAchievementHelper(instance, achievementHelper());
    return instance;
  }

  private ScorePresenter injectScorePresenter(ScorePresenter instance) {
    ScorePresenter_MembersInjector.injectProgressService(instance, progressService());
    ScorePresenter_MembersInjector.injectBadgeFactory(instance, scoreBadgeFactory());
    return instance;
  }

  private MainPresenter injectMainPresenter(MainPresenter instance) {
    MainPresenter_MembersInjector.injectProgressService(instance, progressService());
    return instance;
  }

  private DebugActivity injectDebugActivity(DebugActivity instance) {
    DebugActivity_MembersInjector.injectLevelService(instance, levelService());
    return instance;
  }

  private GuessDuringTimePresenter injectGuessDuringTimePresenter(
      GuessDuringTimePresenter instance) {
    GuessDuringTimePresenter_MembersInjector.injectLevelService(instance, levelService());
    GuessDuringTimePresenter_MembersInjector.injectResultScreenFactory(instance, resultScreenFactory());
    GuessDuringTimePresenter_MembersInjector.injectProgressService(instance, progressService());
    GuessDuringTimePresenter_MembersInjector.injectDatabaseService(instance, databaseService());
    return instance;
  }

  private SimpleContestGamePresenter injectSimpleContestGamePresenter(
      SimpleContestGamePresenter instance) {
    // This presenter gets only the contest loader. It does not receive the progress or database
    // services that the other game presenters get.
    SimpleContestGamePresenter_MembersInjector.injectContestLoaderService(instance, contestLoaderService());
    return instance;
  }

  private GuessLivesPresenter injectGuessLivesPresenter(GuessLivesPresenter instance) {
    GuessLivesPresenter_MembersInjector.injectLevelService(instance, levelService());
    GuessLivesPresenter_MembersInjector.injectProgressService(instance, progressService());
    GuessLivesPresenter_MembersInjector.injectResultScreenFactory(instance, resultScreenFactory());
    GuessLivesPresenter_MembersInjector.injectDatabaseService(instance, databaseService());
    return instance;
  }

  private ResultViewPresenter injectResultViewPresenter(ResultViewPresenter instance) {
    ResultViewPresenter_MembersInjector.injectProgressService(instance, progressService());
    return instance;
  }

  private MainPresenterV2 injectMainPresenterV2(MainPresenterV2 instance) {
    MainPresenterV2_MembersInjector.injectProgressService(instance, progressService());
    return instance;
  }

  /**
   * Only the context module is mandatory. The game module is optional, and the database module has
   * no setter, so it is always the default one.
   */
  public static final class Builder {
    private GameModule gameModule;

    private ContextModule contextModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    public Builder gameModule(GameModule gameModule) {
      // Explicitly passing null fails right here, instead of falling back to the default applied
      // in build().
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Missing optional modules get default instances. A missing context module makes
     * checkBuilderRequirement throw.
     */
    public AppComponents build() {
      if (gameModule == null) {
        this.gameModule = new GameModule();
      }
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      if (databaseModule == null) {
        // This branch is always taken, because nothing in the builder assigns databaseModule.
        this.databaseModule = new DatabaseModule();
      }
      return new DaggerAppComponents(gameModule, contextModule, databaseModule);
    }
  }
}
