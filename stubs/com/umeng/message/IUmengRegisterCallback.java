/*
 * Stand-in for Umeng's registration callback (com.umeng.message.IUmengRegisterCallback from
 * com.umeng.umsdk:push), kept with the stand-in PushAgent: the served SDK can't run in this host
 * (see PushAgent).
 */
package com.umeng.message;

/**
 * Told the device token when PushAgent.register worked, or why it did not.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
