/*
 * Stand-in for Umeng's push callback (com.umeng.message.IUmengCallback from com.umeng.umsdk:push),
 * kept with the stand-in PushAgent: the served SDK's enable and disable never call back in this host
 * (see PushAgent).
 */
package com.umeng.message;

/**
 * Told whether PushAgent.enable or disable worked.
 */
public interface IUmengCallback {

    void onSuccess();

    void onFailure(String errorCode, String errorMessage);
}
