package com.assist.app.base;

/**
 * What a presenter tells every view: a load has started, or it failed with a status and message.
 */
public interface BaseView {

    void showLoading();

    void showError(int status, String message);
}
