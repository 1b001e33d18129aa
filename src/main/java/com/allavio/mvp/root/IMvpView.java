package com.allavio.mvp.root;

/**
 * Whatever a presenter talks to: a screen, a fragment or a dialog.
 */
public interface IMvpView {
}
