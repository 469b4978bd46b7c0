/*
 * Shared base for the game-mode presenters: on the first view attach it runs init, loads a level
 * and then plays the appear animation, in that order. The reward hooks do nothing unless a mode
 * overrides them.
 */
package com.garmemex.guesscinema.ui.game;

import com.garmemex.base.presenters.BasePresenter;

abstract class AbstractGamePresenter extends BasePresenter<GuessVariantGameView> {

	@Override
	protected void onFirstViewAttach() {
		init();
		loadNextLevel();
		getViewState().animateAppear();
	}

	protected abstract void init();

	abstract void loadNextLevel();

	abstract void onVariantClick(int variant);

	void onRewarded() {
	}

	public void onRewardVideoClosed() {

	}

	public void onApproveRewardOffer() {
	}

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onFadeOutEnd();

	public abstract void adNotLoadedYet();

	public abstract void onAdShown();
}
