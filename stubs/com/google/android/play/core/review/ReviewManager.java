// Stand-in for Play Core in-app review (the store's review card needs the Play Store app, which
// the host lacks): the request and the launch complete successfully, and the launch is logged.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.completed(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewManager", "review flow launched from " + activity.getClass().getSimpleName());
        return Task.completed(null);
    }
}
