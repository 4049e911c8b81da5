/*
 * Static entry points that the Lua game layer calls to reach Android: opening URLs and in-app web
 * pages, starting payments, login, logout and reporting through MwareManager, clipboard and file
 * I/O, image download, and device facts such as battery, sensors, VPN, locale and installed apps.
 * Every method goes through GameConfig.appContext, which must be set before the first call and is
 * used as the running activity (runOnUiThread, runOnGLThread, finish). SDK calls that show UI are
 * posted to the UI thread. Asynchronous results return to Lua on the GL thread by calling a Lua
 * function id kept in one of the shared static *_FunId fields or captured at call time, and most
 * login paths then release that id. Most methods catch their exceptions and return a default such
 * as "", "0", "1" or 0, so Lua gets no error signal.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bravalia.app_comm.ApiCallback;
import com.bravalia.app_mware.MwareManager;
import com.king955.cardsgp.KingofCardsWebActivity;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class AppInfo {

	/**
	 * Lua function id recorded by getLocationInfo; it is only stored in this class.
	 */
	public static int GameDataManager_permission_FunId;
	/**
	 * Set to 0 by showAppWebView and showAppWebViewByColor and to the caller's id by
	 * showAppWebViewByCallResult, so a plain web view clears any id left by an earlier call.
	 */
	public static int GameDataManager_listenWebView_FunId;
	/**
	 * Shared by doFaceBookLogin, doKaopuLogin and doKaopuAuth. Their callbacks read this field
	 * when they run, not when they were started, so if a second login starts before the first
	 * answers, both results go to the newer id.
	 */
	public static int GameDataManager_listenThirdLogin_FunId;
	public static int GameDataManager_listenAvatar_FunId;
	/**
	 * Written by registerLogout_kaopu and read by its success callback each time a logout arrives.
	 */
	public static int GameDataManager_listenThirdLogout_FunId;
	/**
	 * Only stored, by blindThirdPlatform.
	 */
	public static int GameDataManager_listenThirdResult_FunId;
    public static String TAG = "AppInfo";
    /**
     * Empty until resetSetWritePath is called; nothing in this class reads it.
     */
    public static String writePath = "";
    private static Handler mHandler;
    /**
     * Activity launched for ptype 0 payments and for every showAppWebView variant; it is public
     * and not final, so other code can swap the screen these methods open.
     */
    public static Class payclass = KingofCardsWebActivity.class;

	/**
	 * Hands the URL to whatever app handles ACTION_VIEW for it; NEW_TASK opens that app in its own
	 * task. If no app resolves the URL, startActivity throws and nothing catches it here.
	 */
	static void openURL(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		GameConfig.appContext.startActivity(intent);
	}

	static String getAndroidId() {
		String androidId = Settings.Secure.getString(GameConfig.appContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// Settings.Secure returns null when the value is unset, so it is turned into "" and Lua
		// always gets a string.
		if (androidId == null) {
			androidId = "";
		}
		return androidId;
	}

	/**
	 * payMsg is a JSON object whose integer "ptype" picks the route, and any other ptype value
	 * does nothing. Malformed JSON or a missing key throws JSONException, which is printed and
	 * swallowed, so Lua is never told the request failed.
	 */
	static void requestPay(String payMsg) {
		try {
			JSONObject o = new JSONObject(payMsg);
			int ptype = o.getInt("ptype");

			// ptype 0 requires both "payurl" and "returnurl", because getString throws on a
			// missing key. Only payurl is passed on, as the "data" extra.
			if (ptype == 0) {
				String payUrl = o.getString("payurl");
				String returnUrl = o.getString("returnurl");
				Intent intent = new Intent(GameConfig.appContext,payclass);
				intent.putExtra("data",payUrl);
				GameConfig.appContext.startActivity(intent);
			} else if (ptype == 1) {
				MwareManager.startPay_nativepay(GameConfig.appContext,payMsg);
			} else if (ptype == 2) {
				// For example, {"ptype":2,"payurl":u} opens u in an external app through openURL
				// instead of payclass.
				String openurl = o.getString("payurl");
				openURL(openurl);
			} else if (ptype == 3) {
				// The ptype 3 SDK call must run on the UI thread. The other routes start
				// activities directly from the calling thread.
				GameConfig.appContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MwareManager.startPay_kaopu(GameConfig.appContext,payMsg);
					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Opens payclass with "data" (the page content or address) and "title" extras, and clears any
     * pending web view callback id.
     */
    static void showAppWebView(final String title,final String data) {
		try {
			GameDataManager_listenWebView_FunId = 0;

			Intent intent = new Intent(GameConfig.appContext,payclass);
			intent.putExtra("data",data);
			intent.putExtra("title",title);
			GameConfig.appContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Same as showAppWebView plus a "color" extra. The string is passed unparsed, so payclass must
     * read its format.
     */
    static void showAppWebViewByColor(final String title, final String data,final String color) {
		try {
			GameDataManager_listenWebView_FunId = 0;
			Intent intent = new Intent(GameConfig.appContext,payclass);
			intent.putExtra("data",data);
			intent.putExtra("title",title);
			intent.putExtra("color",color);
			GameConfig.appContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records callFunId in GameDataManager_listenWebView_FunId before launching. This class never
	 * calls that id, so whatever consumes it must read the static field.
	 */
	static void showAppWebViewByCallResult(final String title, final String data, final int callFunId) {
		try {
			GameDataManager_listenWebView_FunId = callFunId;
			Intent intent = new Intent(GameConfig.appContext,payclass);
			intent.putExtra("data",data);
			intent.putExtra("title",title);
			GameConfig.appContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Only records the id. Nothing in this class starts a request or calls it back.
     */
    static void blindThirdPlatform(int funId) {
		GameDataManager_listenThirdResult_FunId = funId;
	}

    static void resetSetWritePath(String path) {
		AppInfo.writePath = path;
		Log.d(TAG, "the path:" + path);
	}

	/**
	 * Writes GameConfig.keyInputType for other code to read. No check is made on the value.
	 */
	static void setInputType(int type) {
		Log.d(TAG, "the type is " + type);
		GameConfig.keyInputType = type;
	}

	static String getPhoneDeviceType() {
		return Build.MODEL;
	}

	/**
	 * Despite the name, returns this app's versionCode from its own package info, as a string. It
	 * returns "0" if the package lookup fails.
	 */
	static String getOsVersion() {
		int ver = 0;
		try {
			ver = GameConfig.appContext.getApplicationContext().getPackageManager()
					.getPackageInfo(GameConfig.appContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return String.valueOf(ver);
	}

	static String getMobileBrand() {

		return android.os.Build.BRAND;
	}

	static String getMobileModel() {

		return Build.MODEL;
	}

	/**
	 * A missing file is only logged. Execution continues, so insertImage then fails and its
	 * exception is printed. On success, the image is copied into the media store and a
	 * media-scanner broadcast is sent for the original path, so gallery apps list it.
	 */
	static void savePhoto(String path) {
		File file = new File(path);
		if (!file.exists()) {
			Log.v("debug", "xiangcedizhibuzai");
		}
		try {
			MediaStore.Images.Media.insertImage(GameConfig.appContext.getContentResolver(), path, "shareImag", "shareImag");
			Uri localUri = Uri.fromFile(file);
			Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
			GameConfig.appContext.sendBroadcast(localIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int hasKaoPuSdk() {
		return GameConfig.has_kaopu_sdk;
	}

	/**
	 * A null or empty appId falls back to the built-in id string, so the SDK is always started
	 * with some id.
	 */
	public static void initBigfunSdk(String appId) {
		if (appId == null || appId.length() ==0 ) {
			MwareManager.initSdk_bigfun(GameConfig.appContext,"YOUR_BIGFUN_APP_ID");
		} else {
			MwareManager.initSdk_bigfun(GameConfig.appContext,appId);
		}

	}

	/**
	 * Any exception from the SDK attach is swallowed without a log.
	 */
	public static void initKovhavaSdk(String appId) {
		try {
			MwareManager.attachBaseContext_kochava(GameConfig.appContext,appId);
		} catch (Exception e) {

		}
	}

	static boolean hasThirdLogout() {
		return GameConfig.Has_Third_Logout;
	}

	static boolean hasThirdLogin() {
		return GameConfig.Has_Third_Login;
	}

	/**
	 * Runs on the caller's thread, unlike reportData_kaipu, which posts its SDK call to the UI
	 * thread.
	 */
	public static void reportData(String data, String type) {
		try {
			MwareManager.reportData_vungo(GameConfig.appContext,data,type);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void reportData_kaipu(final String data) {
		try {
			GameConfig.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MwareManager.reportData_kaopu(GameConfig.appContext,data);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records lsn and registers the logout listener on the UI thread. Only success reaches Lua,
	 * passing the SDK's code string; failures are ignored. Unlike the login paths, the Lua
	 * function is never released here, so it stays valid for every later logout.
	 */
	public static void registerLogout_kaopu(final int lsn) {
		try {
			GameDataManager_listenThirdLogout_FunId = lsn;
			GameConfig.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MwareManager.registerLogout_kaopu(GameConfig.appContext, new ApiCallback() {
						@Override
						public void onSuccess(String code) {
							GameConfig.appContext.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									// Reads the field at call time, so a later registerLogout_kaopu
									// changes which Lua function receives the logout.
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(GameDataManager_listenThirdLogout_FunId, code);
								}
							});
						}

						@Override
						public void onFail(String code) {
						}
					});
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * The SDK login is started on the caller's thread with params passed unchanged. Success calls
	 * the stored login id on the GL thread and then releases luaFunctionId. Failure sends nothing
	 * to Lua and releases nothing, and any exception is swallowed silently.
	 */
	static void doFaceBookLogin(final int luaFunctionId, String params) {
		try {
			GameDataManager_listenThirdLogin_FunId = luaFunctionId;
			MwareManager.doLogin_facebook(GameConfig.appContext, new ApiCallback() {
                @Override
                public void onSuccess(String code) {
                    GameConfig.appContext.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(GameDataManager_listenThirdLogin_FunId,code);
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                        }
                    });
                }

                @Override
                public void onFail(String code) {

                }
            },params);
		} catch (Exception e) {

		}

	}

	/**
	 * Both success and failure pass the SDK's code string to the same Lua function and then
	 * release it. Lua must tell the two outcomes apart by the code's content.
	 */
	public static void doKaopuLogin(final int luaFunctionID) {
		try {
			GameDataManager_listenThirdLogin_FunId = luaFunctionID;
			GameConfig.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MwareManager.doLogin_kaopu(GameConfig.appContext,new ApiCallback() {
						@Override
						public void onSuccess(String code) {
							GameConfig.appContext.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(GameDataManager_listenThirdLogin_FunId,code);
									Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionID);
								}
							});
						}

						@Override
						public void onFail(String code) {
							GameConfig.appContext.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(GameDataManager_listenThirdLogin_FunId,code);
									Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionID);
								}
							});
						}
					});
				}
			});
		} catch (Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * goids is passed unchanged to the SDK on the UI thread. This method returns nothing, and no
	 * result is routed back to Lua here.
	 */
	public static void queryGid_kaopu(final String goids) {
		try {
			GameConfig.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MwareManager.queryGoods_kaopu(GameConfig.appContext,goids);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works like doKaopuLogin, reporting both outcomes to one Lua function. It shares
	 * GameDataManager_listenThirdLogin_FunId with the login methods, so an auth and a login must
	 * not overlap.
	 */
	public static void doKaopuAuth(final int idFun) {
		try {
			GameDataManager_listenThirdLogin_FunId = idFun;
			GameConfig.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MwareManager.doAuth_kaopu(GameConfig.appContext,new ApiCallback() {
						@Override
						public void onSuccess(String code) {
							GameConfig.appContext.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(GameDataManager_listenThirdLogin_FunId,code);
									Cocos2dxLuaJavaBridge.releaseLuaFunction(idFun);
								}
							});
						}

						@Override
						public void onFail(String code) {
							GameConfig.appContext.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(GameDataManager_listenThirdLogin_FunId,code);
									Cocos2dxLuaJavaBridge.releaseLuaFunction(idFun);
								}
							});
						}
					});
				}
			});

		} catch (Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Fire-and-forget logout posted to the UI thread. Lua learns of it only through a listener set
	 * by registerLogout_kaopu.
	 */
	public static void doLogout_kaopu() {
		try {
			GameConfig.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MwareManager.doLogout_kaopu(GameConfig.appContext);
				}
			});

		} catch (Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * When the SDK confirms the exit, logout() finishes the activity and ends the process. A
	 * failed confirmation leaves the game running.
	 */
	public static void exitGame_kaopu() {
		try {
			GameConfig.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
                    MwareManager.exitGame_kaopu(GameConfig.appContext, new ApiCallback() {
                        @Override
                        public void onSuccess(String code) {
                            logout();
                        }

                        @Override
                        public void onFail(String code) {

                        }
                    });
				}
			});
		} catch (Exception e ) {
			e.printStackTrace();
		}
	}

    static boolean hasKyc() {
		return GameConfig.Has_Kyc;
	}

	public static int hasDcActionDataSdk() {
		return GameConfig.has_dcactiondata_sdk;
	}


	/**
	 * The four *_dcActionData methods below each post one SDK call to the UI thread and return at
	 * once. They take strings unchanged and give Lua no result.
	 */
	public static void login_dcActionData(final String userId) {
		try {
			GameConfig.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MwareManager.login_dcaction(userId);
				}
			});
		} catch (Exception e ) {
			e.printStackTrace();
		}
	}


	public static void register_dcActionData(final String userId) {
		try {
			GameConfig.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MwareManager.regist_dcaction(userId);
				}
			});
		} catch (Exception e ) {
			e.printStackTrace();
		}
	}


	public static void startPay_dcActionData(final String data) {
		try {
			GameConfig.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MwareManager.startPay_dcaction(data);
				}
			});
		} catch (Exception e ) {
			e.printStackTrace();
		}
	}

	public static void payOver_dcActionData(final String data) {
		try {
			GameConfig.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MwareManager.payOrder_dcaction(data);
				}
			});
		} catch (Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the clipboard from the UI thread because clipboard access needs a thread with a Looper.
	 * A null clipboard service would throw inside the posted Runnable, outside this try.
	 */
	static void copyContent(final String data) {
		try {
			GameConfig.appContext.runOnUiThread(new Runnable() {

				public void run() {

					ClipboardManager clipboard = (ClipboardManager) GameConfig.appContext
							.getSystemService(Context.CLIPBOARD_SERVICE);

					clipboard.setText(data);
					
				}
			});
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Always true, whatever the device or configuration.
	 */
	public static boolean hasSGameTcpLink() {
		return true;
	}

	/**
	 * photoPosition is joined to photoName with no separator when writing the file, but with "/"
	 * in the path sent to Lua. Callers must therefore end photoPosition with "/" for both paths to
	 * match. A luaFunctionId of -1 means no callback. A null bitmap, from a failed decode, throws
	 * and is only printed, after the file is closed.
	 */
	static void saveFile(Bitmap bm, String photoPosition, String photoName, int luaFunctionId) {
		try {
			File dirFile = new File(photoPosition);
			// mkdir creates only the last folder. If a parent is missing, it fails quietly and the
			// FileOutputStream below throws instead.
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			File myCaptureFile = new File(photoPosition + photoName);
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			try {
				// PNG is lossless, so the quality value 80 has no effect on the output.
				bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
				bos.flush();
			} finally {
				bos.close();
			}
			Log.e(TAG, "downloadImage save end");
			// A callback id of -1 skips the Lua call, for example when the caller only wants the
			// file written.
			if (luaFunctionId != -1) {
				GameConfig.appContext.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Log.e(TAG, "path = " + photoPosition);
						Log.e(TAG, "fileName = " + photoName);
						Log.e(TAG, "luaFunctionId = " + luaFunctionId);
						String imgPathString = photoPosition + "/" + photoName;
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, imgPathString);
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Blocking download on the calling thread. On Android's main thread the network call throws,
	 * and the exception is only printed. Only the connect timeout is set, at 5000 ms. Any status
	 * other than 200 only logs, so the Lua callback never fires. On 200, the body is decoded to a
	 * Bitmap and saved through saveFile.
	 */
	static void downloadImage(String url, String path, String fileName, int luaFunctionId) {
		try {
			Log.e(TAG, "downloadImage start");
			URL imgUrl = new URL(url);
			HttpURLConnection httpConn = (HttpURLConnection) imgUrl.openConnection();
			httpConn.setConnectTimeout(5000);
			httpConn.setRequestMethod("GET");
			int code = httpConn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				Log.e(TAG, "downloadImage http");
				InputStream is = httpConn.getInputStream();
				Bitmap bm = BitmapFactory.decodeStream(is);
				saveFile(bm, path, fileName, luaFunctionId);
			} else {
				Log.e(TAG, "downloadImage http end");
			}
			httpConn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 when the GPS provider is off, or when fine location is not granted on API 23 and
	 * above. Otherwise it returns 1, and it also returns 1 if anything throws. Below API 23 a
	 * declared permission is granted at install, so only the provider state matters there.
	 */
	static int checkLocationPermission() {
		try {
			LocationManager locationManager = (LocationManager) GameConfig.appContext.getSystemService(Context.LOCATION_SERVICE);
			// 判断GPS模块是否开启
			if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				return 0;
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (ContextCompat.checkSelfPermission(GameConfig.appContext,
							Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
						return 0;
					} else {
						return 1;
					}
				}
				return 1;
			}
		} catch (Exception e) {
			return 1;
		}
	}

	/**
	 * Returns 1 or 0. On API 23 and above, it scans every network for one that has VPN transport
	 * and lacks NOT_VPN. On older releases, it looks for an up interface named "tun0". Any
	 * Throwable on either path is ignored and ends at the final 0, as do releases below Jelly
	 * Bean.
	 */
	public static int checkVpn() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				ConnectivityManager connectivityManager = (ConnectivityManager) GameConfig.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				Network[] networks = connectivityManager.getAllNetworks();
				for (Network network : networks) {
					NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
					// A network whose capabilities come back null throws here, and the catch then
					// falls through to return 0.
					if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
							&& !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
						return 1;
					}
				}
				return 0;
			} catch (Throwable e) {
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// 旧系统上以tun0接口是否启用来判断VPN
			List<String> interfaceNames = new ArrayList<String>();
			try {
				for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
					if (networkInterface.isUp()) {
						interfaceNames.add(networkInterface.getName());
					}
				}
				if (interfaceNames.contains("tun0")) {
					return 1;
				}
			} catch (Throwable e) {
			}
		}
		return 0;
	}

	/**
	 * Fetches urlStr and returns the text from the first "{" to the first "}" inclusive. For
	 * example, a body of x{"ip":"a"}y gives {"ip":"a"}, and {"a":{"b":1}} gives {"a":{"b":1},
	 * because it stops at the first "}". A non-200 status, or a body with no braces (substring(-1,
	 * 0) throws), returns "".
	 */
	public static String getNetIp(String urlStr) {
        Log.e(TAG,"targetAddr = "+urlStr);
		InputStream inStream = null;
		String ipLine = "";
		HttpURLConnection httpConnection = null;
		try {
			httpConnection = (HttpURLConnection) new URL(urlStr).openConnection();
			int responseCode = httpConnection.getResponseCode();
			if(responseCode == HttpURLConnection.HTTP_OK){
				inStream = httpConnection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inStream,"utf-8"));
				StringBuilder content = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null)
					content.append(line + "\n");
				inStream.close();
				int startIndex = content.indexOf("{");
				int endIndex = content.indexOf("}");
				ipLine = content.substring(startIndex, endIndex + 1);
				return ipLine;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
		return ipLine;
	}

	public static int hasAdjustSdk() {
		return GameConfig.has_adjust_sdk;
	}

	/**
	 * Stores the handler. This class never reads it.
	 */
	public static void init(Handler handler) {
		mHandler = handler;
	}

    /**
     * Returns the GameConfig field as is. The fallback 1 is reached only if reading it throws an
     * Exception; the same holds for the two getters below.
     */
    static int getChannelType() {
        try {
            return GameConfig.channelType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    static int getThirdControllFlag() {
        try {
            return GameConfig.third_gameMode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    static int getCashModel() {
		try {
			return GameConfig.cashModel;
		} catch (Exception e) {
		}
		return 1;
	}

    static String getChannelId() {

        return GameConfig.getChannelId();
    }

    static String getGoogleAdId() {

        return GameConfig.google_ad_id;
    }

    static String getSubChannel() {

        return GameConfig.sub_channel;
    }

    /**
     * finish() closes the activity, and System.exit(0) then ends the whole process, so this call
     * does not return to its caller in practice.
     */
    static void logout() {
        try {
            GameConfig.appContext.finish();
            System.exit(0);
        } catch (Exception e) {

        }
    }

    /**
     * Records funId and asks LocationUtil to show its GPS prompt. It always returns "", and
     * exceptions are swallowed without a log.
     */
    public static String getLocationInfo(int funId) {
		try {
			GameDataManager_permission_FunId = funId;
			LocationUtil.showGPSContacts();
		} catch (Exception e) {

		}
		return "";
	}

	/**
	 * action is used as a target package name, not an intent action. If that package is not
	 * installed, nothing happens and Lua is not told. Otherwise plain text is sent with
	 * ACTION_SEND straight to that app, without a chooser.
	 */
	static void shareTextToApp(final String action, final String text) {
		try {
			if(AppInfo.isAppAvailable(GameConfig.appContext,action)){
				GameConfig.appContext.runOnUiThread(new Runnable() {
					public void run() {
						Intent shareIntent = new Intent();
						shareIntent.setAction(Intent.ACTION_SEND);
						shareIntent.putExtra(Intent.EXTRA_TEXT, text);
						shareIntent.setType("text/plain");
						shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						shareIntent.setPackage(action);
						GameConfig.appContext.startActivity(shareIntent);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a list of every installed package name and checks it for packageName, returning false
	 * on any exception. On Android 11 and later, getInstalledPackages returns only packages
	 * visible to this app, so an installed app can still report false.
	 */
	static boolean isAppAvailable(Context context, String packageName) {

        boolean result = false;
        try {
            final PackageManager packageManager = context.getPackageManager();//获取packagemanager
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
            List<String> packageNames = new ArrayList<String>();//用于存储所有已安装程序的包名

            //从packageInfos中将包名字逐一取出，压入packageNames中
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String packName = packageInfos.get(i).packageName;
                    packageNames.add(packName);
                }
            }

            //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
            result = packageNames.contains(packageName);
        } catch (Exception e) {
            result  = false;
            e.printStackTrace();
        }

        return result;
	}

	static String getInstallRefer() {
		return GameConfig.install_refer;
	}

    /**
     * Prefers the external cache when shared storage is mounted or built in, and otherwise uses
     * the internal cache. Nothing is caught here, so an exception reaches the caller, including
     * writeFile, where this call sits outside the try.
     */
    public static String getCachePath(Context context) {
		String cachePath=null;
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())||
				!Environment.isExternalStorageRemovable()){
			cachePath=context.getExternalCacheDir().getPath();
		}else{
			cachePath=context.getCacheDir().getPath();
		}
		return cachePath;
	}

	/**
	 * Overwrites fileName in the cache folder from getCachePath, encoding the content with the
	 * platform default charset. readFile with nType 2 reads the same location back.
	 */
	public static void writeFile(String fileName,String content){
		Log.e(TAG, "filePath = "+fileName);
		Log.e(TAG, "content = "+content);
		String filePath = getCachePath(GameConfig.appContext) + "/" + fileName;
        try {
            File file = new File(filePath);
            FileOutputStream out = new FileOutputStream(file);
            out.write(content.getBytes());
            out.close();
        } catch (Exception e){
            e.printStackTrace();
        }
	}

	/**
	 * nType 1 reads from the packaged assets under "res/", and nType 2 reads from the cache
	 * folder; any other value returns "". Lines are joined with no separator, so "a\nb" comes back
	 * as "ab". A read error returns whatever was read before it.
	 */
	public static String readFile(String fileName, int nType){
        Log.e(TAG, "fileName = "+fileName);
        String line = "";
        String result = "";
        if(nType == 1) {
            try (InputStreamReader isr = new InputStreamReader(GameConfig.appContext.getResources().getAssets().open("res/"+ fileName));
                 BufferedReader br = new BufferedReader(isr)) {
                while ((line = br.readLine()) != null) {
                    result += line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(nType == 2) {
            try (InputStreamReader isr = new InputStreamReader(new FileInputStream( getCachePath(GameConfig.appContext) + "/" + fileName));
                 BufferedReader br = new BufferedReader(isr)) {
                while ((line = br.readLine()) != null) {
                    result += line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

	/**
	 * "0" only when the location service itself is null. Whether a GPS provider exists or is
	 * enabled is not checked.
	 */
	public static String hasGPSDevice() {
		String flag = "1";
		try {
			LocationManager locationManager = (LocationManager) (GameConfig.appContext.getSystemService(Context.LOCATION_SERVICE));
			if (locationManager == null) {
				flag = "0";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "hasGPSDevice: " + flag);
		return flag;
	}

	/**
	 * "0" when the device has no default Bluetooth adapter. Whether Bluetooth is switched on does
	 * not matter.
	 */
	public static String hasBluetoothDevice() {
		String flag = "1";
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter == null) {
				flag = "0";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "hasBluetoothDevice: " + flag);
		return flag;
	}


	public static String isCanTelephone() {
		String isRelTelephone = "0";
		try {
			//判断当前设备是否具备拨打电话功能
			Intent phoneIntent = new Intent();
			// Only resolveActivity is called, so nothing is dialed. The result is "1" when some
			// installed app can handle ACTION_DIAL for a tel: URI.
			phoneIntent.setData(Uri.parse("tel:" + "123456"));
			//指定动作为拨打电话
			phoneIntent.setAction(Intent.ACTION_DIAL);

			boolean canMakePhone = phoneIntent.resolveActivity(GameConfig.appContext.getPackageManager()) != null;
			if (canMakePhone) {
				isRelTelephone = "1";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "isCanTelephone: " + isRelTelephone);
		return isRelTelephone;
	}

	/**
	 * Joins the text of every clip item with no separator, coercing non-text items such as URIs to
	 * text. It returns "" when the clipboard is empty or on error.
	 */
	public static String getPasteBoard() {
		String text = "";
		try {
			ClipboardManager cbm = (ClipboardManager) (GameConfig.appContext.getSystemService(Context.CLIPBOARD_SERVICE));
			if (cbm.hasPrimaryClip()) {
				ClipData clipData = cbm.getPrimaryClip();
				int count = clipData.getItemCount();// 获取数量
				for (int i = 0; i < count; i++) {
					ClipData.Item item = clipData.getItemAt(i);
					text += item.coerceToText(GameConfig.appContext);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Language code of the JVM default locale, for example "en". This may differ from the
	 * resources locale used by getCountry.
	 */
	public static String getLanguage() {
		String language = "";
		try {
			language = Locale.getDefault().getLanguage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return language;
	}

	/**
	 * Country code from the app's resources configuration, for example "US", or "" when the locale
	 * has none.
	 */
	public static String getCountry() {
		String country = "";
		try {
			country = GameConfig.appContext.getResources().getConfiguration().locale.getCountry();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return country;
	}

	/**
	 * Packs five helper results into one JSON object of strings, for example
	 * {"batteryCharging":"1","batteryPercent":"85.0","batteryTemperature":"305","lightSensor":"1","isTelephone":"1"}.
	 * Each helper catches its own errors, so one failure only leaves that field at its default.
	 */
	public static String getDeviceInfo() {
		String resultJsonStr = "";
		try {
			// 是否在充电中
			String batteryCharging = AppInfo.isBatteryCharging();
			// 电量
			String batteryPercent = AppInfo.getBatteryPercent();
			// 温度
			String batteryTemperature = AppInfo.getBatteryTemperature();
			// 是否有光线感应器
			String lightSensor = AppInfo.hasLightSensor();
			// 是否能拨打电话
			String isTelephone = AppInfo.isCanTelephone();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("batteryCharging",batteryCharging);
			jsonObject.put("batteryPercent",batteryPercent);
			jsonObject.put("batteryTemperature",batteryTemperature);
			jsonObject.put("lightSensor",lightSensor);
			jsonObject.put("isTelephone",isTelephone);
			resultJsonStr = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "getDeviceInfo: " + resultJsonStr);
		return resultJsonStr;
	}

    /**
     * registerReceiver with a null receiver registers nothing and just returns the sticky battery
     * intent. EXTRA_PLUGGED is 0 on battery, a BatteryManager plug constant when plugged in, and
     * "-1" here when absent.
     */
    public static String getBatteryChargePlug() {
        String plugged = "";
        try {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = GameConfig.appContext.registerReceiver(null, intentFilter);
            plugged =  batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getBatteryChargePlug: " + plugged);
        return plugged;
    }

	/**
	 * Checks every system feature for FEATURE_CAMERA_FLASH, so "1" means at least one camera has a
	 * flash unit.
	 */
	public static String isSupportCameraLedFlash() {
		String flag = "0";
		try {
			PackageManager pm = GameConfig.appContext.getPackageManager();
			if (pm != null) {
				FeatureInfo[] features = pm.getSystemAvailableFeatures();
				if (features != null) {
					for (FeatureInfo f : features) {
						if (f != null) {
							if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
								flag = "1";
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "isSupportCameraLedFlash: " + flag);
		return flag;
	}


	public static String isBatteryCharging() {
		String flag = "0";
		try {
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			Intent batteryStatus = GameConfig.appContext.registerReceiver(null, intentFilter);
			int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			// FULL also counts as charging, since a full battery is still plugged in.
			boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
					status == BatteryManager.BATTERY_STATUS_FULL;
			if (isCharging) {
				flag = "1";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "isBatteryCharging: " + flag);
		return flag;
	}

	public static String getBatteryPercent() {
		String flag = "";
		try {
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			Intent batteryStatus = GameConfig.appContext.registerReceiver(null, intentFilter);
			// 当前电量
			int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			// 电量上限
			int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			// 电池电量
			float batteryLevel = level * 100 / (float)scale;
			flag = batteryLevel + "";

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "getBatteryPercent: " + flag);
		return flag;
	}


	public static String getBatteryTemperature() {
		String flag = "";
		try {
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			Intent batteryStatus = GameConfig.appContext.registerReceiver(null, intentFilter);
			// EXTRA_TEMPERATURE is in tenths of a degree Celsius, so "305" means 30.5 °C, and "-1"
			// means the value was missing.
			int temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
			flag = temperature + "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "getBatteryTemperature: " + flag);
		return flag;
	}

	/**
	 * "0" when there is no default light sensor. A missing sensor service throws, which is printed
	 * while "1" is kept.
	 */
	public static String hasLightSensor() {
		String flag = "1";
		try {
			SensorManager sensorManager = (SensorManager) GameConfig.appContext.getSystemService(Context.SENSOR_SERVICE);
			Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
			if (lightSensor == null) {
				flag = "0";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "hasLightSensor: " + flag);
		return flag;
	}

	/**
	 * Opens the system chooser, titled "share to", with url as plain text, so the user picks the
	 * target app. Unlike shareTextToApp, no package is checked or forced.
	 */
	public static void shareWebPage(final String url) {
		GameConfig.appContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent=new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, url);
				intent.setType("text/plain");
				GameConfig.appContext.startActivity(Intent.createChooser(intent, "share to"));
			}
		});
	}

	/**
	 * Lazily fills GameConfig.thirdClientInfo from the first MwareManager id source, then from the
	 * second if the first gave null or empty. Once the field is non-empty, later calls return it
	 * without asking again. If both sources are empty, the next call tries both again.
	 */
	public static String getThirdInfo() {
		if (GameConfig.thirdClientInfo == null || GameConfig.thirdClientInfo.length() == 0) {
			GameConfig.thirdClientInfo = MwareManager.getAdid_adjust();
		}
		if (GameConfig.thirdClientInfo == null || GameConfig.thirdClientInfo.length() == 0) {
			GameConfig.thirdClientInfo = MwareManager.getAdid_appsflyer(GameConfig.appContext);
		}
		return GameConfig.thirdClientInfo;
	}
}
