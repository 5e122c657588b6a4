/*
 * Opens the donation screen from MainActivity's menu and checks the currency dialog it shows. Each
 * currency starts a view intent for its own link, and cancelling starts nothing and leaves the
 * amount form open.
 */
package com.selnolio.yorubabible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.selnolio.yorubabible.ui.activity.DonationActivity;
import com.selnolio.yorubabible.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DonationTest extends AppTestSupport {

    /**
     * Takes the latest dialog and checks that its two choices are in order, so positions 0 and 1
     * below mean those currencies.
     */
    private static AlertDialog currencyDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        assertEquals("US Dollar", choices.getAdapter().getItem(0));
        assertEquals("NG Naira", choices.getAdapter().getItem(1));
        return dialog;
    }

    @Test
    public void eachCurrencyOpensItsOwnLinkAndCancellingLeavesTheForm() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_donate);
        DonationActivity donation = follow(main, DonationActivity.class);
        assertEquals("Donate", donation.getSupportActionBar().getTitle().toString());

        AlertDialog dialog = currencyDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        Intent dollar = shadowOf(donation).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dollar.getAction());
        assertEquals("https://donate.example/partner/", dollar.getDataString());

        // Each case builds a new DonationActivity so that its own dialog is the latest one.
        donation = Robolectric.buildActivity(DonationActivity.class).setup().get();
        currencyDialog().getListView().performItemClick(null, 1, 1);
        assertEquals("https://paystack.com/pay/sample_ministry", shadowOf(donation).getNextStartedActivity().getDataString());

        donation = Robolectric.buildActivity(DonationActivity.class).setup().get();
        // Cancelled instead of picked, so no link intent may follow.
        currencyDialog().cancel();
        waitFor(() -> true);
        assertNull(shadowOf(donation).getNextStartedActivity());
        assertFalse(donation.isFinishing());
        // The amount field is still there, so the form stayed open.
        assertNotNull(donation.findViewById(R.id.paystack_edt_amount));
    }
}
