/*
 * Lifecycle hooks for a channel, called from the matching Activity callbacks. The configuration,
 * result and new-intent hooks receive no Activity.
 */
package com.welvotia.common.service.distribute;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityCycle {

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity act);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
