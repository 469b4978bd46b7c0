/*
 * Holds the listener, title and preformatted score that LevelsModeResultView reads to build the
 * levels-mode result dialog. It implements BaseResultModel, so it can go through the view's
 * result-dialog methods.
 */
package com.garmemex.guesscinema.ui.game;

import com.garmemex.guesscinema.ui.game.result.BaseResultModel;
import com.garmemex.guesscinema.ui.game.result.ResultModel;

public class LevelsModeResultModel implements BaseResultModel {
    private final ResultModel.ResultListener listener;
    private final String title;
    private final String score;

    /**
     * The listener may be null; the result view then leaves its buttons inert.
     */
    public LevelsModeResultModel(ResultModel.ResultListener listener, String title, String score) {

        this.listener = listener;
        this.title = title;
        this.score = score;
    }

    public ResultModel.ResultListener getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }
}
