/*
 * Declares selectProvince, a single operation with no parameters and no return value.
 */
package com.ralrevex.kxqd.presenter;

public interface IKxProvincePresenter {
    void selectProvince();
}
