/*
 * Base activity that, after each layout is inflated, wires two optional shared views: a
 * BackgroundLayout with id bg_curtain gets this activity as its calculate listener, and a view
 * with id back logs an analytics event and finishes the activity. The screen name in that event
 * comes from the concrete subclass type.
 */
package com.garmemex.guesscinema.ui.base;

import android.graphics.Point;
import android.view.View;

import com.garmemex.base.activities.BaseActivity;
import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.guesscinema.ui.achievement.AchievementActivity;
import com.garmemex.guesscinema.ui.game.GuessVariantGameActivity;
import com.garmemex.guesscinema.ui.scores.activities.ScoreActivity;
import com.garmemex.guesscinema.utils.BackgroundLayout;

public class BackgroundBaseActivity extends BaseActivity implements BackgroundLayout.OnBGCalculateListener {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		BackgroundLayout backgroundLayout = findViewById(R.id.bg_curtain);
		// Layouts without these views are allowed; the lookup returns null and the wiring is
		// skipped.
		if (backgroundLayout != null) {
			backgroundLayout.setOnCalculateListener(this);
		}

		View backView = findViewById(R.id.back);
		if (backView != null) {
			backView.setOnClickListener(view -> {
				AnalyticHelper.sendEvent("BackButtonClick", getScreenName());
				finish();
			});
		}
	}

	/**
	 * Does nothing here; a subclass can override it to use the computed corners.
	 */
	@Override
	public void onCalculated(Point topLeft, Point bottomRight) {

	}

	/**
	 * Checked in this order against the known subclasses; any other activity reports "none".
	 */
	protected String getScreenName() {
		if (this instanceof GuessVariantGameActivity) {
			return "Game";
		} else if (this instanceof ScoreActivity) {
			return "Scores";
		} else if (this instanceof AchievementActivity) {
			return "Achievements";
		}
		return "none";
	}
}
