package com.garmemex.base.presenters;

import com.garmemex.base.views.BaseView;

/**
 * Holds the attached view. onFirstViewAttach runs on the first attach of the presenter's life
 * only; after detachView, getViewState returns null until the next attach.
 */
public abstract class BasePresenter<V extends BaseView> {

    private V viewState;
    private boolean isFirstAttach = true;

    public void attachView(V view) {
        viewState = view;
        // The flag is never reset, so attaching again after detachView does not run
        // onFirstViewAttach a second time.
        if (isFirstAttach) {
            isFirstAttach = false;
            onFirstViewAttach();
        }
    }

    public void detachView() {
        viewState = null;
    }

    public V getViewState() {
        return viewState;
    }

    protected void onFirstViewAttach() {
    }
}
