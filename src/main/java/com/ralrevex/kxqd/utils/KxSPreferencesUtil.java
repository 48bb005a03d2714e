/*
 * Keeps the signed-in user's session and a few app flags in one private SharedPreferences file,
 * reached through a lazily created singleton. Each setter writes a single key with apply, and each
 * getter returns a fixed default when the key is absent: 0 for numbers, null for strings, true for
 * the first-use flag. logout removes the session keys but leaves the invite code and first-use
 * flag in place.
 */
package com.ralrevex.kxqd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrevex.kxqd.KxApp;

public class KxSPreferencesUtil {

    private static final String SHARED_PREFERENCES_NAME = "billing_superman";
    private static final String UID = "uid";
    private static final String TOKEN = "token";
    private static final String TELEPHONE = "telephone";
    private static final String VERIFY_STATUS = "verify_status";
    private static final String VERIFY_CITY = "verify_city";
    private static final String INVITE_CODE = "invite_code";

    private static final String FIRST_USE = "first_use";

    private KxSPreferencesUtil() {
    }

    /**
     * The holder class is loaded, and the single instance built, only on the first getInstance
     * call.
     */
    public static class SingletonHolder {
        private static final KxSPreferencesUtil mSingletons = new KxSPreferencesUtil();
    }

    public static KxSPreferencesUtil getInstance() {
        return SingletonHolder.mSingletons;
    }

    /**
     * Looks the file up on every access through KxApp.getInstance(), so no SharedPreferences
     * reference is cached here.
     */
    private SharedPreferences getSp() {
        return KxApp.getInstance().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void setUid(int uid) {
        getSp().edit().putInt(UID, uid).apply();
    }

    public int getUid() {
        // 0 doubles as the logged-out value that KxUserUtil.isLogin checks for.
        return getSp().getInt(UID, 0);
    }

    public void setToken(String token) {
        getSp().edit().putString(TOKEN, token).apply();
    }

    public String getToken() {
        return getSp().getString(TOKEN, null);
    }

    public void setTelephone(String telephone) {
        getSp().edit().putString(TELEPHONE, telephone).apply();
    }

    public String getTelephone() {
        return getSp().getString(TELEPHONE, null);
    }

    public void setVerifyStatus(int status) { getSp().edit().putInt(VERIFY_STATUS, status).apply(); }

    public int getVerifyStatus() {
        return getSp().getInt(VERIFY_STATUS, 0);
    }

    public void setVerifyCity(String city) {
        getSp().edit().putString(VERIFY_CITY, city).apply();
    }

    public String getVerifyCity() {
        return getSp().getString(VERIFY_CITY, null);
    }

    public void setInviteCode(String code) {
        getSp().edit().putString(INVITE_CODE, code).apply();
    }

    public String getInviteCode() {
        return getSp().getString(INVITE_CODE, null);
    }

    /**
     * Only ever stores false, so isFirstUse reports true until this has been called once.
     */
    public void setFirstUse() {
        getSp().edit().putBoolean(FIRST_USE, false).apply();
    }

    public boolean isFirstUse() {
        return getSp().getBoolean(FIRST_USE, true);
    }

    /**
     * Clearing the uid, token and telephone is what makes KxUserUtil.isLogin return false
     * afterwards.
     */
    public void logout() {
        SharedPreferences sp = getSp();
        sp.edit().remove(UID).apply();
        sp.edit().remove(TOKEN).apply();
        sp.edit().remove(TELEPHONE).apply();
        sp.edit().remove(VERIFY_STATUS).apply();
        sp.edit().remove(VERIFY_CITY).apply();
    }
}
