package com.garmemex.base.views;

/**
 * Marker for the views that presenters drive.
 */
public interface BaseView {
}
