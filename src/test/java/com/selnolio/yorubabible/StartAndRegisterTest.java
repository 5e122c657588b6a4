/*
 * Covers the start-up route and the registration form against a local TableService server on
 * TableService.DEFAULT_PORT. On first run the splash records the use and opens the main screen
 * after a delay. On later runs it opens InfoActivity when storage holds no current user and
 * MainActivity when it does. Registration rejects an empty or malformed email and writes nothing
 * when offline. A valid entry stores a userInfo row under partition yoruba_bible, keyed by email,
 * saves the current user and opens the main screen.
 */
package com.selnolio.yorubabible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.selnolio.yorubabible.model.User;
import com.selnolio.yorubabible.ui.activity.InfoActivity;
import com.selnolio.yorubabible.ui.activity.MainActivity;
import com.selnolio.yorubabible.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import tableservice.TableService;

@RunWith(RobolectricTestRunner.class)
public class StartAndRegisterTest extends AppTestSupport {
    private TableService tableService;

    @Before
    public void startTableService() throws Exception {
        tableService = new TableService(TableService.DEFAULT_PORT);
        tableService.start();
    }

    @After
    public void stopTableService() {
        tableService.stop();
    }

    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> true);
        return splash;
    }

    @Test
    public void firstRunOpensMainAfterTheSplashDelayAndRemembersTheUse() {
        SplashActivity splash = startSplash();
        waitFor(() -> storage().getAppUsed());
        // The app-used flag is already set, yet nothing has started, because the splash delay has
        // not run out.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Moving the main looper's clock on by 3000 ms runs the delayed start, so the delay is at
        // most that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunsOpenInfoWithoutUserAndMainWithOne() {
        // Setting the flag takes the later-run route; with no saved user, the splash goes to
        // InfoActivity.
        storage().setAppUsed(true);
        SplashActivity splash = startSplash();
        waitFor(() -> splash.isFinishing());
        follow(splash, InfoActivity.class);

        // A user with only an email set is enough to count as registered.
        User user = new User();
        user.setEmail("ade@example.com");
        storage().saveCurrentUser(user);
        SplashActivity again = startSplash();
        waitFor(() -> again.isFinishing());
        follow(again, MainActivity.class);
    }

    /**
     * Fills the three fields of a newly built InfoActivity and submits. It returns without
     * waiting, so callers wait for what they expect.
     */
    private InfoActivity register(String first, String last, String email) {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        ((EditText) info.findViewById(R.id.edt_first_name)).setText(first);
        ((EditText) info.findViewById(R.id.edt_last_name)).setText(last);
        ((EditText) info.findViewById(R.id.edt_email)).setText(email);
        info.findViewById(R.id.btn_submit).performClick();
        return info;
    }

    @Test
    public void aBadEmailOrNoNetworkShowsItsMessageAndWritesNothing() {
        // Presence is checked before format: an empty email gets the required message, and "ade@"
        // gets the invalid one.
        InfoActivity info = register("Ade", "Ola", "");
        TextInputLayout emailLayout = info.findViewById(R.id.email_layout);
        assertEquals("Email address required", emailLayout.getError().toString());

        ((EditText) info.findViewById(R.id.edt_email)).setText("ade@");
        info.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter a valid email address", emailLayout.getError().toString());

        ConnectivityManager connectivity = (ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a valid email clears the field error, and the failure shows as a
        // toast with its own layout, read through R.id.toast_text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((EditText) info.findViewById(R.id.edt_email)).setText("ade@example.com");
        info.findViewById(R.id.btn_submit).performClick();
        assertNull(emailLayout.getError());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("Internet service unavailable", toast.getText().toString());

        waitFor(() -> true);
        // No activity, no saved user and no table row: the offline submit has no effect beyond the
        // toast.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertNull(storage().getCurrentUser());
        assertNull(tableService.entity("userInfo", "yoruba_bible", "ade@example.com"));
    }

    @Test
    public void registrationsLandInTheTableAndOpenMain() {
        // The tone-marked names must come back from the table unchanged.
        InfoActivity info = register("Adé", "Olú", "ade@example.com");
        waitFor(info::isFinishing);
        follow(info, MainActivity.class);
        JsonObject row = tableService.entity("userInfo", "yoruba_bible", "ade@example.com");
        assertEquals("Adé", row.get("Firstname").getAsString());
        assertEquals("Olú", row.get("Lastname").getAsString());
        assertEquals("ade@example.com", storage().getCurrentUser().getEmail());

        InfoActivity second = register("Bola", "Ige", "bola@example.com");
        waitFor(second::isFinishing);
        assertEquals("Bola", tableService.entity("userInfo", "yoruba_bible", "bola@example.com").get("Firstname").getAsString());
        assertEquals("bola@example.com", storage().getCurrentUser().getEmail());
        // Rows are keyed by email, so the second registration adds a row and replaces the saved
        // current user while the first row stays.
        assertFalse(tableService.entity("userInfo", "yoruba_bible", "ade@example.com") == null);
    }
}
