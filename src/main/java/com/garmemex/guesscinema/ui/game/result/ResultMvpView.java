/*
 * Callbacks the presenter uses to show the player's leaderboard place, fresh or cached.
 */
package com.garmemex.guesscinema.ui.game.result;

import com.garmemex.base.views.BaseView;

public interface ResultMvpView extends BaseView {

	void updateUserPlace(int place);

	void showCachedUserPlace(int place);

}
