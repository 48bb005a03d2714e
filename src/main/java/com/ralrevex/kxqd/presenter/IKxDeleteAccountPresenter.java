/*
 * Declares deleteAccount, a single operation with no parameters and no return value.
 */
package com.ralrevex.kxqd.presenter;

public interface IKxDeleteAccountPresenter {
    void deleteAccount();
}
