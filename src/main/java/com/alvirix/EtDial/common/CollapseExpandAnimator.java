package com.alvirix.EtDial.common;

/**
 * Base of the animators that open and close a collapsible section.
 */
public abstract class CollapseExpandAnimator {

    // run once an expand animation has finished; may be null
    protected PostExpandAnimateCallback postExpandAnimateCallback;

    public void setPostExpandAnimateCallback(PostExpandAnimateCallback postExpandAnimateCallback) {
        this.postExpandAnimateCallback = postExpandAnimateCallback;
    }

    public interface PostExpandAnimateCallback {
        void run();
    }
}
