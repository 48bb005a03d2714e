/*
 * Declares selectCity, which takes string request parameters; KxCityPresenterImpl implements it.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxCityPresenter {
    void selectCity(Map<String, String> params);
}
