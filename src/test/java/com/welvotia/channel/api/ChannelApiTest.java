/*
 * Robolectric tests that build GameActivity and let it call ChannelApi for init, login, pay, role
 * data, exit and privacy. Each test reads the outcome from the activity's results text or from the
 * log. The com.ld.sdk classes on the test path answer within the call itself. Timed steps run only
 * when a test idles the paused main looper. PaidChannel swaps in a charge that succeeds.
 */
package com.welvotia.channel.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.PayCallback;
import com.welvotia.channel.R;
import com.welvotia.example.GameActivity;
import com.welvotia.utils.futils.LoggerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.time.Duration;

// Drives ChannelApi through the example game, which plays the SDK core and shows what comes back.
@RunWith(RobolectricTestRunner.class)
public class ChannelApiTest {

    /**
     * Built but not created, so each test chooses between create(), setup() or editing meta-data
     * first.
     */
    private final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);

    /**
     * Advances the paused main looper and its clock by millis and runs the tasks due in that span;
     * idle(0) runs only the tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String shown() {
        return controller.get().results.getText().toString();
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // AlertDialog delivers button clicks through a posted message, so this idle is what
        // actually invokes the listener and dismisses the dialog.
        idle(0);
    }

    /**
     * setup() creates, starts and resumes the activity. The first idle(500) reaches init's
     * success, and the login dialog appears only within the next 500 ms. The positive click then
     * submits the typed account.
     */
    private GameActivity loggedIn(String account) {
        controller.setup();
        idle(500);
        // onInitSuccess comes before init has ended, so the game's login retries once.
        assertEquals("onInitSuccess\n", shown());
        // No login dialog yet at 500 ms, so the retried login has not run at that point.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(500);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(account);
        click(AlertDialog.BUTTON_POSITIVE);
        return controller.get();
    }

    @Test
    public void initReadsMetaDataAndSucceedsAfter500ms() {
        // Only create() runs here, so the 500 ms count starts at onCreate; getMetaMsg returns
        // manifest meta-data as a String.
        assertEquals("20480", ChannelApi.getMetaMsg(controller.create().get(), "LD_GAME_ID"));
        // Example: after 499 ms nothing is shown, and the 500th millisecond delivers
        // onInitSuccess.
        idle(499);
        assertEquals("", shown());
        idle(1);
        assertEquals("onInitSuccess\n", shown());
    }

    @Test
    public void initFailsWithoutAppKey() {
        Activity game = controller.get();
        // Removing LD_APP_KEY from the package's meta-data before setup() makes init find it
        // missing.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData.remove("LD_APP_KEY");
        controller.setup();
        idle(1000);
        // A missing key comes back as the text "null", which LdSdkManger.isEmpty also counts as
        // empty. The message reported here differs from the one LdSdkManger.init gives.
        assertEquals("null", ChannelApi.getMetaMsg(game, "LD_APP_KEY"));
        assertEquals("onInitFailed -1 初始化失败,获取参数失败\n", shown());
    }

    @Test
    public void loginReportsTheAccount() {
        assertEquals("player1", loggedIn("player1").channel.getUserId());
        // uid and userName both equal the account. The check stops at usertoken's opening quote
        // and leaves its value unchecked.
        assertTrue(shown().contains("onLoginSuccess player1 player1 {\"useruid\":\"player1\",\"usertoken\":\""));
    }

    @Test
    public void loginWithAnEmptyAccountFails() {
        loggedIn("");
        // A blank account makes LdSdkManger call loginFail, which reaches the game as code -1.
        assertTrue(shown().endsWith("onLoginFail -1\n"));
    }

    @Test
    public void payIsUnpaidInTheStandIn() {
        // No idling here, so pay runs before init or login complete. The shown
        // LdSdkManger.showChargeView answers every charge with payFail, which must be reported as
        // -2.
        controller.setup().get().payButton.performClick();
        assertTrue(shown().endsWith("onPayFinish -2 order-1\n"));
    }

    @Implements(LdSdkManger.class)
    public static class PaidChannel {
        /**
         * Static so the test can read, after the click, the LdPayInfo that ChannelApi built.
         */
        static LdPayInfo charged;

        @Implementation
        protected void showChargeView(Activity activity, LdPayInfo payInfo, PayCallback callback) {
            charged = payInfo;
            callback.paySuccess(payInfo.orderId, payInfo.amount, "");
        }
    }

    @Test
    @Config(shadows = PaidChannel.class)
    public void paidOrderIsReportedWithItsAmount() {
        controller.setup().get().payButton.performClick();
        assertTrue(shown().endsWith("onPayFinish 0 order-1\n"));
        // Success must map to code 0, and JHOrder's int 600 must reach LdPayInfo as "600".
        assertEquals("600", PaidChannel.charged.amount);
    }

    @Test
    public void roleDataEntersTheGameWithTheLoggedInUid() {
        loggedIn("player1");
        // The expected line is the message LdSdkManger.enterGame builds. It must carry the login
        // uid, server s1 and the role set in GameActivity.onLoginSuccess, and it must be logged
        // under LoggerUtil.TAG.
        assertTrue(ShadowLog.getLogsForTag(LoggerUtil.TAG).stream().anyMatch(
                log -> log.msg.equals("player1 entered s1 as role-1 Aria")));
    }

    @Test
    public void exitConfirmedFinishesTheGameAndCancelDoesNothing() {
        GameActivity game = controller.setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back must go to showExitView and return true; Cancel answers state 1 and must leave the
        // game running.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Exit answers state 0, which must produce onExitSuccess; GameActivity then finishes
        // itself.
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shown().endsWith("onExitSuccess\n"));
        assertTrue(game.isFinishing() && game.channel.hasExitView());
    }

    @Test
    public void floatingViewShowsOnResumeLogsOutAndHidesOnPause() {
        // loggedIn leaves the activity resumed. The first Button among the window manager's views
        // is taken as the floating logout view.
        ShadowWindowManagerImpl windows = Shadow.extract(loggedIn("player1").getWindowManager());
        View floating = windows.getViews().stream().filter(view -> view instanceof Button).findFirst().get();
        // Its click calls loginLogout on the saved LoginCallBack, which must reach the game as
        // onLogout.
        floating.performClick();
        assertTrue(shown().endsWith("onLogout\n"));
        // Pausing must take the view off the window, leaving it without a parent.
        controller.pause();
        assertNull(floating.getParent());
    }

    @Test
    public void privacyShowsTheAgreementToRead() {
        GameActivity game = controller.setup().get();
        // A null callback is passed. The dialog must show the agreement text and close on its
        // single positive button.
        game.channel.showPrivacy(game, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.agreement_text), shadowOf(dialog).getMessage().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }
}
