/*
 * Robolectric tests of the AppInfo entry points that Lua calls, each run against the launcher
 * activity that GameTestBase starts fresh. Calls that go over the network are pointed at a JDK
 * HttpServer bound to loopback on a free port. Lua callbacks are checked through the bridge log
 * lines that lua() returns. Device state is staged through Robolectric shadows (secure settings,
 * package manager features, a sticky battery broadcast, sensors, connectivity, location) before
 * the AppInfo call whose answer depends on it.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of AppInfo that Lua calls directly, once the game has started. */
public class AppInfoTest extends GameTestBase {

    /** Serves one body at /, on 127.0.0.1 only. */
    private static HttpServer serve(byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back; a backlog of 0 means
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length is the exact body size, so the client gets a complete
            // fixed-length response, and the same body is served for any path under /.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void openURLOpensTheLinkOutsideTheApp() {
        AppInfo.openURL("https://example.com/news");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/news", view.getDataString());
    }

    @Test
    public void deviceIdentity() {
        // ANDROID_ID is written into Robolectric's secure settings first so getAndroidId has a
        // known value to return.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", AppInfo.getAndroidId());
        assertEquals(Build.MODEL, AppInfo.getPhoneDeviceType());
        assertEquals(Build.BRAND, AppInfo.getMobileBrand());
        assertEquals("3", AppInfo.getOsVersion());
        assertEquals(Locale.getDefault().getLanguage(), AppInfo.getLanguage());
        assertEquals(activity.getResources().getConfiguration().locale.getCountry(), AppInfo.getCountry());
    }

    /** Robolectric's ImageDecoder can't decode from a file descriptor; unseekable, the file is read as a stream. */
    @Implements(Os.class)
    public static class ShadowUnseekableOs {
        @Implementation
        protected static long lseek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
            // While this shadow is installed, every seek fails as it would on a pipe; it applies
            // only to the test that names it in @Config.
            throw new ErrnoException("lseek", OsConstants.ESPIPE);
        }
    }

    @Test
    @Config(shadows = ShadowUnseekableOs.class)
    public void savePhotoAddsThePictureToTheGallery() throws Exception {
        File photo = writePicture(new File(activity.getCacheDir(), "shot.png"));
        AppInfo.savePhoto(photo.getPath());
        // The photo is expected to reach the gallery two ways: one MediaStore insert, and a media
        // scan broadcast for the file's own Uri.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(photo), scan.getData());
    }

    @Test
    public void downloadImageSavesItAndTellsLuaThePath() throws Exception {
        // The served bytes are a real PNG written to disk first, so the download receives a valid
        // image.
        HttpServer server = serve(Files.readAllBytes(writePicture(new File(activity.getCacheDir(), "served.png")).toPath()));
        String dir = activity.getCacheDir().getPath() + "/avatars/";
        try {
            AppInfo.downloadImage(url(server), dir, "head.png", 7);
        } finally {
            // stop(0) closes the server without waiting; it sits in finally so a failing download
            // still frees the port.
            server.stop(0);
        }
        assertTrue(new File(dir + "head.png").length() > 0);
        // dir already ends with "/", so the path Lua receives contains a doubled slash. The
        // expected text copies it exactly, so changing how the path is joined breaks this check.
        assertEquals(Arrays.asList("callLuaFunctionWithString 7 " + dir + "/head.png", "releaseLuaFunction 7"), lua());
    }

    @Test
    public void cacheFilesAreWrittenAndReadBack() {
        assertEquals(activity.getExternalCacheDir().getPath(), AppInfo.getCachePath(activity));
        AppInfo.writeFile("save.txt", "line1\nline2");
        // The newline written between the two lines is absent from what is read back. The same
        // file read with 3 instead of 2, and a file that does not exist, both yield the empty
        // string rather than null or an exception.
        assertEquals("line1line2", AppInfo.readFile("save.txt", 2));
        // config.json is never written by the test, so this read relies on a file already present
        // where readFile looks.
        assertEquals("{\"version\":\"1.0.3\"}", AppInfo.readFile("config.json", 1));
        assertEquals("", AppInfo.readFile("save.txt", 3));
        assertEquals("", AppInfo.readFile("missing.txt", 2));
    }

    @Test
    public void clipboardCopyAndPaste() {
        // An empty clipboard reads as "" rather than null.
        assertEquals("", AppInfo.getPasteBoard());
        AppInfo.copyContent("ROOM-4821");
        assertEquals("ROOM-4821", AppInfo.getPasteBoard());
    }

    @Test
    public void shareTextOnlyToAnInstalledApp() {
        AppInfo.shareTextToApp("com.chat.app", "join me");
        // With the target package not installed, no share intent is started at all.
        assertNull(nextStarted());
        assertFalse(AppInfo.isAppAvailable(activity, "com.chat.app"));

        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.chat.app";
        // Registering a bare PackageInfo in the shadow package manager is enough for the app to
        // count as installed.
        shadowOf(activity.getPackageManager()).installPackage(chat);
        AppInfo.shareTextToApp("com.chat.app", "join me");
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.chat.app", share.getPackage());
        assertEquals("join me", share.getStringExtra(Intent.EXTRA_TEXT));

        // Sharing a web page goes through a chooser, and the text travels inside the wrapped
        // EXTRA_INTENT.
        AppInfo.shareWebPage("https://example.com/invite");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent page = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.com/invite", page.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deviceCapabilities() throws Exception {
        // Capabilities come back as "1" or "0" strings, not booleans. The first four are asserted
        // with no setup, so they follow the emulated device's defaults until the flash feature is
        // added.
        assertEquals("1", AppInfo.hasGPSDevice());
        assertEquals("1", AppInfo.hasBluetoothDevice());
        assertEquals("0", AppInfo.isCanTelephone());
        assertEquals("0", AppInfo.isSupportCameraLedFlash());
        FeatureInfo flash = new FeatureInfo();
        flash.name = PackageManager.FEATURE_CAMERA_FLASH;
        shadowOf(activity.getPackageManager()).addSystemAvailableFeature(flash);
        assertEquals("1", AppInfo.isSupportCameraLedFlash());

        // Battery readings come from the sticky ACTION_BATTERY_CHANGED broadcast, so one is sent
        // first. Level 30 on scale 200 gives 30 * 100 / 200 = 15, which is reported as "15.0".
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Adding a light sensor turns lightSensor to "1".
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        JSONObject info = new JSONObject(AppInfo.getDeviceInfo());
        assertEquals("1", info.getString("batteryCharging"));
        assertEquals("15.0", info.getString("batteryPercent"));
        assertEquals("312", info.getString("batteryTemperature"));
        assertEquals("1", info.getString("lightSensor"));
        assertEquals("0", info.getString("isTelephone"));
        assertEquals(String.valueOf(BatteryManager.BATTERY_PLUGGED_USB), AppInfo.getBatteryChargePlug());
    }

    @Test
    public void vpnIsSeenOnlyOnAVpnNetwork() {
        // None of Robolectric's default networks is a VPN, so the answer starts at 0.
        assertEquals(0, AppInfo.checkVpn());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The capabilities are made consistent for a VPN: the VPN transport is added and NOT_VPN
        // is removed.
        shadowOf(vpn).removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
        // Every network gets the VPN capabilities, so the result does not depend on which network
        // checkVpn inspects.
        for (Network network : cm.getAllNetworks()) {
            shadowOf(cm).setNetworkCapabilities(network, vpn);
        }
        assertEquals(1, AppInfo.checkVpn());
    }

    @Test
    public void netIpIsTheJsonPartOfTheAnswer() throws Exception {
        // The body wraps a JSON object in a script-like assignment. Only the brace-delimited JSON
        // is expected back, without "var ip = " and without the trailing semicolon.
        HttpServer server = serve("var ip = {\"cip\": \"127.0.0.1\"};\n".getBytes("utf-8"));
        try {
            assertEquals("{\"cip\": \"127.0.0.1\"}", AppInfo.getNetIp(url(server)));
        } finally {
            server.stop(0);
        }
        // Port 1 on loopback has no listener here, so the connection fails and the answer is ""
        // instead of an exception.
        assertEquals("", AppInfo.getNetIp("http://127.0.0.1:1/"));
    }

    @Test
    public void locationAsksForPermissionThenTellsLua() {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider disabled, getLocationInfo(11) is expected to end in the
        // location-service toast.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals(0, AppInfo.checkLocationPermission());
        AppInfo.getLocationInfo(11);
        assertEquals("Please open location service", ShadowToast.getTextOfLatestToast());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals(0, AppInfo.checkLocationPermission());
        AppInfo.getLocationInfo(12);
        // With the provider on but the permission missing, the request uses code 500, the code the
        // launcher activity watches for, and Lua hears nothing yet.
        assertEquals(500, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(lua().isEmpty());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(114.25);
        // The fix is simulated before the grant so that getLocation has a position to report as
        // soon as the permission result arrives.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(activity.getApplication()).grantPermissions(LocationUtil.LOCATIONGPS);
        assertEquals(1, AppInfo.checkLocationPermission());
        // Calling the activity's callback with code 500 drives LocationUtil.getLocation. The
        // answer goes to id 12 from the second request, not to 11 from the first.
        activity.onRequestPermissionsResult(500, LocationUtil.LOCATIONGPS, new int[]{0, 0, 0});
        assertEquals("callLuaFunctionWithString 12 {\"lat\":\"22.5\",\"lon\":\"114.25\"}", lua().get(0));
    }

    @Test
    public void installReferrerIsStoredAndAnEmptyOneIgnored() {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER");
        activity.sendBroadcast(new Intent(referrer).putExtra("referrer", "utm_source=club"));
        // Broadcasts are delivered through the main looper, so it is idled before the stored
        // referrer is read.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("utm_source=club", AppInfo.getInstallRefer());
        activity.sendBroadcast(new Intent(referrer).putExtra("referrer", ""));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("utm_source=club", AppInfo.getInstallRefer());
    }

    @Test
    public void logoutFinishesTheGameAndEndsTheProcess() {
        int[] exitStatus = {-1};
        // Allows every permission except System.exit. It records the exit status and refuses, so
        // the test can see the exit without ending the JVM.
        SecurityManager noExit = new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit refused in tests");
            }
        };
        // Installed only around logout and removed in finally so later tests run without it.
        System.setSecurityManager(noExit);
        try {
            AppInfo.logout();
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        // Status 0 shows that logout asked for a normal exit; the initial -1 would remain if exit
        // were never reached.
        assertEquals(0, exitStatus[0]);
    }
}
