package com.ralrevex.kxqd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralrevex.kxqd.view.activity.KxWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The README's start: runs the app in its host from the launcher against the backend stand-in: welcome,
 * then the login screen, where it signs in as a user does (the number, "get code", the code from the
 * stand-in's log, the agreement as ticked, "login"); then welcome again, the main screen and its
 * four tabs. A refused number (the locked 13900000002) ends on the login screen. A PNG of each
 * screen goes under target/screens/. Not part of the test run: mvn -B test -Dtest=KxStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KxStart {

    @Test
    public void start() throws IOException {
        KxTestSupport.resetBackend();
        String mobile = System.getProperty("kxqd.mobile", "13900000001");
        Activity login = launch("1-welcome", "2-login");
        ((EditText) login.findViewById(R.id.telephone)).setText(mobile);
        KxTestSupport.click(login, R.id.get_code);
        ((EditText) login.findViewById(R.id.auth_code)).setText(KxTestSupport.smsCode(mobile));
        shot(login, "2-login-filled");
        KxTestSupport.click(login, R.id.login);
        KxTestSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null
                || "您的账号已锁定".equals(ShadowToast.getTextOfLatestToast()));
        if (shadowOf(login).peekNextStartedActivity() == null) {
            shot(login, "2-login-refused");
            System.out.println("KxStart: " + mobile + " refused on the login screen: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Activity main = launch("3-welcome", "4-main-tab1");
        for (int tab = 2; tab <= 4; tab++) {
            ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(tab - 1).performClick();
            settle();
            shot(main, "4-main-tab" + tab);
        }
    }

    /** Starts the launcher, lets its timer hand on, and starts the screen it hands on to. */
    private static Activity launch(String welcomeName, String nextName) throws IOException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity welcome = Robolectric.buildActivity(KxWelcomeActivity.class, launcher).setup().get();
        shot(welcome, welcomeName);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(classOf(next), next).setup().get();
        settle();
        shot(activity, nextName);
        return activity;
    }

    /** Gives the stand-in's answers a moment to arrive and the screen to show them. */
    private static void settle() {
        long until = System.currentTimeMillis() + 1500;
        KxTestSupport.await(() -> System.currentTimeMillis() > until);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void shot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("KxStart: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
