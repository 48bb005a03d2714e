/*
 * Checks that the welcome screen hands off to login when nobody is signed in and to the main
 * screen when a user is.
 */
package com.ralrevex.kxqd.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralrevex.kxqd.KxTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KxWelcomeActivityTest {

    @Before
    public void setUp() {
        // A reset backend leaves nobody signed in, which the first check relies on.
        KxTestSupport.resetBackend();
    }

    @Test
    public void handsOnToLoginWhenNobodyIsSignedInAndToMainWhenSomeoneIs() {
        assertEquals(KxLoginActivity.class.getName(), nextAfterWelcome().getComponent().getClassName());
        KxTestSupport.signIn("13900000001", 1);
        assertEquals(KxMainActivity.class.getName(), nextAfterWelcome().getComponent().getClassName());
    }

    private static Intent nextAfterWelcome() {
        KxWelcomeActivity welcome = Robolectric.buildActivity(KxWelcomeActivity.class).setup().get();
        // Advances the main looper's clock by two seconds so that a delayed hand-off can run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(welcome).getNextStartedActivity();
    }
}
