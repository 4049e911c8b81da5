/*
 * Robolectric tests of the routes from AppInfo and MwareManager into the middleware modules. They
 * check the log lines each module writes under its class name, and the Lua bridge log. The sign-in
 * and attribution modules keep static fields, and GameConfig caches the third-party info, so
 * @After resets all of them to keep tests from leaking into one another. The file also covers
 * forwarders the game never calls, and how ReFlectUtils lookup failures surface.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;

import com.bravalia.app_adjust.GameAdjustManager;
import com.bravalia.app_appsflyer.GameAppsFlyerManager;
import com.bravalia.app_comm.ApiCallback;
import com.bravalia.app_kaopu.GameKaopuManager;
import com.bravalia.app_mware.MwareManager;
import com.bravalia.app_mware.ReFlectUtils;
import com.bravalia_app_facebook.FacebookLoginManager;
import com.king955.cardsgp.KingofCardsWebActivity;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that go through MwareManager to the ad, sign-in, billing and analytics modules. */
public class MwareTest extends GameTestBase {

    @After
    public void signOut() {
        FacebookLoginManager.signedInUser = null;
        GameKaopuManager.signedInUser = null;
        GameAdjustManager.adid = "";
        GameAppsFlyerManager.adid = "";
        // Must be cleared as well, because getThirdInfo keeps the first id it found there.
        GameConfig.thirdClientInfo = "";
    }

    @Test
    public void payTakesTheRouteOfItsType() {
        // ptype selects the route: 0 opens the in-app web page with payurl as its "data" extra, 1
        // hands the whole JSON to GameThirdPayManager, 2 opens payurl outside the app, and 3 hands
        // the JSON to GameKaopuManager.
        AppInfo.requestPay("{\"ptype\":0,\"payurl\":\"https://pay.example.com/o/1\",\"returnurl\":\"game://back\"}");
        Intent page = nextStarted();
        assertEquals(KingofCardsWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://pay.example.com/o/1", page.getStringExtra("data"));

        AppInfo.requestPay("{\"ptype\":1,\"amount\":100}");
        assertEquals(Arrays.asList("startPay {\"ptype\":1,\"amount\":100}"), logs("GameThirdPayManager"));

        AppInfo.requestPay("{\"ptype\":2,\"payurl\":\"https://pay.example.com/o/2\"}");
        Intent outside = nextStarted();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://pay.example.com/o/2", outside.getDataString());

        AppInfo.requestPay("{\"ptype\":3,\"gid\":\"g1\"}");
        assertEquals(Arrays.asList("startPay {\"ptype\":3,\"gid\":\"g1\"}"), logs("GameKaopuManager"));

        // Neither this ptype 0 request without returnurl nor the malformed text starts an activity
        // or reaches Lua.
        AppInfo.requestPay("{\"ptype\":0,\"payurl\":\"https://pay.example.com/o/3\"}");
        AppInfo.requestPay("not json");
        assertNull(nextStarted());
        assertTrue(lua().isEmpty());
    }

    @Test
    public void thirdPartySignIn() throws Exception {
        // Before a user is set, the login produces no Lua callback at all.
        AppInfo.doFaceBookLogin(5, "public_profile");
        assertTrue(lua().isEmpty());
        FacebookLoginManager.signedInUser = "fb-user-1";
        AppInfo.doFaceBookLogin(5, "public_profile");
        assertEquals(Arrays.asList("callLuaFunctionWithString 5 fb-user-1", "releaseLuaFunction 5"), lua());

        AppInfo.doKaopuLogin(6);
        // The bridge log accumulates through the test and each answered callback adds a call line
        // and a release line, so subList skips the lines already logged. Unlike
        // FacebookLoginManager, the kaopu login answers Lua even when nobody is signed in.
        assertEquals(Arrays.asList("callLuaFunctionWithString 6 not signed in", "releaseLuaFunction 6"), lua().subList(2, 4));
        GameKaopuManager.signedInUser = "kp-user-2";
        AppInfo.doKaopuAuth(7);
        assertEquals(Arrays.asList("callLuaFunctionWithString 7 kp-user-2", "releaseLuaFunction 7"), lua().subList(4, 6));

        AppInfo.registerLogout_kaopu(8);
        // Callback 8 is called, but as the later count of seven lines shows it is not released, so
        // it can fire again.
        AppInfo.doLogout_kaopu();
        assertEquals("callLuaFunctionWithString 8 logout", lua().get(6));
        // A logout started by the module on another thread adds nothing to the log until the main
        // looper runs, which shows that the callback is posted to the main thread.
        Thread sdk = new Thread(() -> GameKaopuManager.getInstance(activity).logout());
        sdk.start();
        sdk.join();
        assertEquals(7, lua().size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("callLuaFunctionWithString 8 logout", lua().get(7));

        AppInfo.exitGame_kaopu();
        assertTrue(logs("GameKaopuManager").contains("exitGame"));
        // exitGame only reaches the module; the activity stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void kaopuGoodsAndReports() {
        AppInfo.queryGid_kaopu("g1,g2");
        AppInfo.reportData_kaipu("{\"level\":3}");
        assertEquals(Arrays.asList("queryGoods g1,g2", "reportData {\"level\":3}"), logs("GameKaopuManager"));
    }

    @Test
    public void attributionAndAnalytics() {
        AppInfo.initKovhavaSdk("kv-app");
        // An empty id reaches the module as the default id the log shows, and a real id is passed
        // through unchanged.
        AppInfo.initBigfunSdk("");
        AppInfo.initBigfunSdk("bf-app");
        AppInfo.reportData("level_up", "3");
        AppInfo.login_dcActionData("u1");
        AppInfo.register_dcActionData("u1");
        AppInfo.startPay_dcActionData("order-9");
        AppInfo.payOver_dcActionData("order-9");
        // Each module's log holds only its own calls, so only the order within a module is
        // checked.
        assertEquals(Arrays.asList("attachBaseContext kv-app"), logs("GameKochavaManager"));
        assertEquals(Arrays.asList("initSdk YOUR_BIGFUN_APP_ID", "initSdk bf-app"), logs("GameBigFunManager"));
        assertEquals(Arrays.asList("reportData level_up 3"), logs("GameVungoManager"));
        assertEquals(Arrays.asList("login u1", "regist u1", "startPay order-9", "payOrder order-9"),
                logs("GameDcActionDataManager"));
    }

    @Test
    public void thirdInfoIsAdjustFirstThenAppsflyerAndTheFirstIdIsKept() {
        // With both ids empty the answer is "", and that empty answer is not kept, since the next
        // call finds adjust-1.
        assertEquals("", AppInfo.getThirdInfo());
        GameAdjustManager.adid = "adjust-1";
        GameAppsFlyerManager.adid = "af-1";
        // GameAdjustManager's id wins when both are set.
        assertEquals("adjust-1", AppInfo.getThirdInfo());

        GameConfig.thirdClientInfo = "";
        // A null adjust id falls through to the appsflyer id.
        GameAdjustManager.adid = null;
        assertEquals("af-1", AppInfo.getThirdInfo());
        GameAdjustManager.adid = "adjust-2";
        // Once af-1 is kept, a newer adjust id is ignored.
        assertEquals("af-1", AppInfo.getThirdInfo());
    }

    @Test
    public void theGamesLifecycleAndResultsReachTheModules() {
        // Startup must reach kaopu in this order: application attach and create, then activity
        // create, start and resume.
        assertEquals(Arrays.asList("onProxyAttachBaseContext", "onApplicationCreate", "onCreate", "onStart", "onResume"),
                kaopuAtStart);
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("kingofcards://room/7"));
        game.newIntent(deepLink);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        game.configurationChange(landscape);
        // Called directly so that the application-level forwarder is exercised as well.
        activity.getApplication().onConfigurationChanged(landscape);
        Intent request = new Intent("pick");
        // One result with this code is expected in the FacebookLoginManager, GameBigFunManager,
        // GameThirdPayManager and GameKaopuManager logs alike.
        activity.startActivityForResult(request, 64206);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(9, new String[]{"p"}, new int[]{0});
        // A full pause, stop, restart, resume cycle followed by teardown, so that every lifecycle
        // forwarder fires in the recorded order.
        game.pause().stop().restart().resume().pause().stop().destroy();

        assertEquals(Arrays.asList("onActivityResult 64206 -1"), logs("FacebookLoginManager"));
        assertEquals(Arrays.asList("onActivityResult 64206 -1"), logs("GameBigFunManager"));
        assertEquals(Arrays.asList("onActivityResult 64206 -1"), logs("GameThirdPayManager"));
        assertEquals(Arrays.asList("onNewIntent " + deepLink, "onConfigurationChanged " + landscape,
                "onProxyConfigurationChanged " + landscape, "onActivityResult 64206 -1",
                "onRequestPermissionsResult 9 [p] [0]", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onPause", "onStop", "onDestroy"), logs("GameKaopuManager"));
    }

    @Test
    public void forwardersTheGameDoesNotCallReachTheirModule() {
        List<String> answers = new ArrayList<>();
        // Records each module answer as ok or fail text so the order of answers can be checked.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(String code) {
                answers.add("ok " + code);
            }

            @Override
            public void onFail(String code) {
                answers.add("fail " + code);
            }
        };
        MwareManager.initSdk_facebook(activity);
        MwareManager.attachBaseContext_appsflyer(activity, "af-key");
        MwareManager.attachBaseContext_adjust(activity, "adj-token");
        MwareManager.startPay_bigfunpay(activity, "bf-order");
        MwareManager.attachBaseContext_vungo(activity, "vg-key");
        MwareManager.getUserMsg_vungo(activity, callback);
        MwareManager.getCheckResult_vungo(activity, callback);
        MwareManager.setVersion_dcaction("1.0.3");
        MwareManager.attachBaseContext_dcaction(activity.getApplication(), "KingofCardsAppActivity", "gp");

        assertEquals(Arrays.asList("initSdk"), logs("FacebookLoginManager"));
        assertEquals(Arrays.asList("attachBaseContext af-key"), logs("GameAppsFlyerManager"));
        assertEquals(Arrays.asList("attachBaseContext adj-token"), logs("GameAdjustManager"));
        assertEquals(Arrays.asList("startPay bf-order"), logs("GameBigFunManager"));
        assertEquals(Arrays.asList("attachBaseContext vg-key", "getUserMsg", "getCheckResult"), logs("GameVungoManager"));
        // Both queries fail in this setup and answer through onFail, in call order.
        assertEquals(Arrays.asList("fail no user", "fail no result"), answers);
        assertEquals(Arrays.asList("setVersion 1.0.3", "attachBaseContext KingofCardsAppActivity gp"),
                logs("GameDcActionDataManager"));
    }

    @Test
    public void aMissingModuleOrSignatureIsAnExceptionThatForwardersPrint() {
        // A missing class surfaces from Class.forName as ClassNotFoundException, unwrapped.
        assertThrows(ClassNotFoundException.class, () -> ReFlectUtils.processMethod(
                "com.bravalia.app_missing.GameMissingManager", "getAdid", new Class[]{}, new Object[]{}));
        // getMethod matches parameter types exactly, so a module whose onActivityResult differs
        // from (int, int, Intent) gives NoSuchMethodException.
        assertThrows(NoSuchMethodException.class, () -> ReFlectUtils.processMethod(
                FacebookLoginManager.getInstance(activity), "onActivityResult",
                new Class[]{int.class, int.class, Intent.class}, new Object[]{1, 2, null}));
        // Even with a null activity and a null callback, the forwarder still delivers to the
        // module and returns normally.
        MwareManager.doLogin_facebook(null, null, "public_profile");
        assertEquals(Arrays.asList("doLogin public_profile"), logs("FacebookLoginManager"));
    }
}
