package com.ralrevex.kxqd;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.ralrevex.kxqd.bean.KxLoginInfo;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import backend.KxBackend;

/**
 * Test helpers: the backend stand-in, back at its seed for every test, and waiting for answers that
 * OkHttp's threads post back to the main looper.
 */
public final class KxTestSupport {

    private KxTestSupport() {
    }

    /**
     * Starts the backend stand-in (once per JVM) and brings it back to its seed; re-opens ButterKnife's
     * click debounce, which a click left pending by an earlier test (its re-enabling post dropped
     * with that test's looper) would keep shut.
     */
    public static void resetBackend() {
        KxBackend.start();
        KxBackend.reset();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the number in on the stand-in and stores what the login screen stores. */
    public static KxLoginInfo signIn(String mobile, int verifyStatus) {
        KxLoginInfo info = new Gson().fromJson(KxBackend.signIn(mobile), KxLoginInfo.class);
        KxSPreferencesUtil prefs = KxSPreferencesUtil.getInstance();
        prefs.setToken(info.getJwt());
        prefs.setInviteCode(info.getInvite_code());
        prefs.setUid(info.getUser_id());
        prefs.setTelephone(info.getMobile());
        prefs.setVerifyStatus(verifyStatus);
        return info;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks the view and runs the main looper, where ButterKnife lets the next click through. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the SMS code that the backend logged for the number and answers it. */
    public static String smsCode(String mobile) {
        await(() -> logLine("vcode/sms " + mobile) != null);
        String line = logLine("vcode/sms " + mobile);
        return line.substring(line.length() - 6);
    }

    /** The last line of the backend's log that starts with the prefix, or null. */
    public static String logLine(String prefix) {
        String found = null;
        for (String line : KxBackend.log()) {
            if (line.startsWith(prefix)) {
                found = line;
            }
        }
        return found;
    }
}
