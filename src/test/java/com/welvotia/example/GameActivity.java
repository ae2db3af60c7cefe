/*
 * Test-only activity that acts as both the game and the SDK core. onCreate builds a pay button and
 * a results TextView, then starts init with itself as both listeners. Callbacks chain:
 * onInitSuccess starts login, onLoginSuccess sends role data, and onExitSuccess finishes the
 * activity. Each callback also appends one line to results, and the tests compare that text.
 * onResume, onPause and the back key are forwarded to the channel.
 */
package com.welvotia.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvotia.channel.api.ChannelApi;
import com.welvotia.common.JHSDK;
import com.welvotia.common.model.JHInitParams;
import com.welvotia.common.model.JHOrder;
import com.welvotia.common.model.JHRoleData;
import com.welvotia.common.model.User;
import com.welvotia.common.service.distribute.IPlatformCallback;

import org.json.JSONObject;

// The example game that config.json names: it plays the game and the SDK core, and shows what comes back.
public class GameActivity extends Activity implements JHSDK.onSDKListener, IPlatformCallback {

    /**
     * A fresh ChannelApi per activity, separate from JHSDK's. It is public so tests can call it
     * directly and check getUserId and hasExitView.
     */
    public final ChannelApi channel = new ChannelApi();
    public TextView results;
    public Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        payButton = new Button(this);
        payButton.setText("Pay 600");
        // Sets every field except roleName and serverName. The tests expect "order-1" back in
        // onPayFinish and 600 to reach the charge.
        payButton.setOnClickListener(v -> {
            JHOrder order = new JHOrder();
            order.setOrderId("order-1");
            order.setAmount(600);
            order.setProductName("600 gems");
            order.setRoleId("role-1");
            order.setServerId("s1");
            channel.pay(this, order);
        });
        results = new TextView(this);
        layout.addView(payButton);
        layout.addView(results);
        setContentView(layout);
        // Called after setContentView so results is set before any callback can append to it.
        channel.init(this, new JHInitParams(), this, this);
    }

    @Override
    public void onInitSuccess() {
        show("onInitSuccess");
        // Login starts straight from init success, so the login dialog follows with no user step.
        channel.login(this);
    }

    @Override
    public void onInitFailed(int code, String msg) {
        show("onInitFailed " + code + " " + msg);
    }

    @Override
    public void onLogout() {
        show("onLogout");
    }

    @Override
    public void onExitSuccess() {
        show("onExitSuccess");
        // Finishes only after the line is shown, so results already holds onExitSuccess when the
        // test checks isFinishing.
        finish();
    }

    @Override
    public void onLoginSuccess(String uid, String userName, JSONObject loginData, Object extra, Object extra2) {
        show("onLoginSuccess " + uid + " " + userName + " " + loginData);
        // Set before submitGameData is called. JHRoleData carries no uid, yet the test expects
        // player1 in the enter-game message.
        User.getInstance().userId = uid;
        JHRoleData role = new JHRoleData();
        // Uses the setters as named; servceName and profession stay null.
        role.setServceId("s1");
        role.setRoleId("role-1");
        role.setRoleName("Aria");
        role.setRoleLevel("12");
        channel.submitGameData(this, role);
    }

    @Override
    public void onLoginFail(int code) {
        show("onLoginFail " + code);
    }

    @Override
    public void onPayFinish(int code, JHOrder order) {
        show("onPayFinish " + code + " " + order.getOrderId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        channel.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        channel.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key counts as handled exactly when showExitView returns true; other keys take the
        // default path.
        return keyCode == KeyEvent.KEYCODE_BACK ? channel.showExitView(this) : super.onKeyDown(keyCode, event);
    }

    private void show(String line) {
        // Each event becomes one newline-terminated line, so tests match the whole text with
        // equals, endsWith or contains.
        results.append(line + "\n");
    }
}
