// Stand-in for Play Core's task (the in-app review needs the Play Store app, which the host lacks).
// A task here is already complete: listeners run at once with its result.
package com.google.android.play.core.tasks;

public class Task<T> {
    private final T result;

    Task(T result) {
        this.result = result;
    }

    public static <T> Task<T> completed(T result) {
        return new Task<>(result);
    }

    /**
     * Always true here; a real Play Core task can fail.
     */
    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
