/*
 * Declares two parameterless operations, selectMainAdvert and appUpdateCheck.
 */
package com.ralrevex.kxqd.presenter;

public interface IKxMainPresenter {
    void selectMainAdvert();
    void appUpdateCheck();
}
