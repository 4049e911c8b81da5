package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.king955.cardsgp.KingofCardsAppActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/** Starts the game as the launcher does, before each test; Lua's side is read from the bridge's log. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected ActivityController<? extends Activity> game;
    protected KingofCardsAppActivity activity;
    /** What the kaopu module heard while the game started; the log is cleared after it. */
    protected List<String> kaopuAtStart;

    @Before
    public void startGame() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The class comes from the manifest's launcher entry. setup() takes it through create,
        // start, postCreate, resume and visible.
        game = Robolectric.buildActivity(launcher, launch).setup();
        // This cast fails if the launcher is ever a different class.
        activity = (KingofCardsAppActivity) game.get();
        // The log is read before clearing, so the start-up events stay checkable and each test's
        // logs start empty.
        kaopuAtStart = logs("GameKaopuManager");
        ShadowLog.clear();
    }

    /** What the tag logged, in order. */
    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    protected static List<String> lua() {
        return logs(Cocos2dxLuaJavaBridge.TAG);
    }

    /** Writes a small PNG picture. */
    protected static File writePicture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 ARGB picture. PNG is lossless, so the quality of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    protected Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
