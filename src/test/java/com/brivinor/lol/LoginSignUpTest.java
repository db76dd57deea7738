package com.brivinor.lol;

import android.app.Activity;
import android.content.Context;

import com.brivinor.lol.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginSignUpTest extends StubServerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storeSplashData() throws Exception {
        storeInitialData();
    }

    private static LoginActivity logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etUsername, email);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.button_signin).performClick();
        return login;
    }

    private static SignUpActivity signUp(String email, String password, String confirmPassword) {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.etUsername, email);
        type(signUp, R.id.etPassword, password);
        type(signUp, R.id.etCPassword, confirmPassword);
        signUp.findViewById(R.id.button_signUp).performClick();
        return signUp;
    }

    private static void assertOpensHome(Activity activity) throws InterruptedException {
        waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blankEmailIsRefusedAndNothingIsSent() throws Exception {
        LoginActivity login = logIn("   ", "secret");
        for (int i = 0; i < 30; i++) {
            runMainLooper();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Please Enter Email Id", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logInShowsTheServersRefusalThenOpensHomeWithTheSession() throws Exception {
        String email = "bo" + System.nanoTime() + "@example.com";
        assertOpensHome(signUp(email, "secret", "secret"));
        new SessionManager(context).createLoginSession(null); // forgets the sign-up's session

        LoginActivity wrong = logIn(email, "wrong");
        waitFor(() -> "Wrong password.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        assertFalse(new SessionManager(context).isLoggedIn());

        assertOpensHome(logIn(email, "secret"));
        assertTrue(new SessionManager(context).isLoggedIn());
    }

    @Test
    public void skipStoresTheSkipSessionAndOpensHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvSkip).performClick();
        assertOpensHome(login);
        assertTrue(new SessionManager(context).isSkipped());
    }

    @Test
    public void signUpChecksItsFieldsAndRefusesAnEmailTwice() throws Exception {
        signUp("  ", "secret", "secret");
        assertEquals("Please Enter Email Id", ShadowToast.getTextOfLatestToast());
        signUp("cy@example.com", "secret", "other");
        assertEquals("Password and Confirm password does not same.", ShadowToast.getTextOfLatestToast());

        String email = "cy" + System.nanoTime() + "@example.com";
        assertOpensHome(signUp(email, "secret", "secret"));
        SignUpActivity again = signUp(email, "secret", "secret");
        waitFor(() -> "This email is registered already.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
