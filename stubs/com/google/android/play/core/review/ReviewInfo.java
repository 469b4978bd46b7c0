// Stand-in for Play Core in-app review (the store's review card needs the Play Store app, which
// the host lacks): the permission to show one review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
