// Stand-in for the cocos2d-x engine's Cocos2dxActivity, which is not rebuilt here: a plain Activity
// with no GL view, whose runOnGLThread runs the task on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(final Runnable runnable) {
        runOnUiThread(runnable);
    }
}
