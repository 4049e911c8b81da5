/*
 * Forwards SDK setup, Activity lifecycle, login, payment and event-reporting calls to classes
 * named by the string constants in MwareClassPath, each through ReFlectUtils.processMethod.
 * Methods follow one of two shapes: a single call made on the class name itself, or a
 * getInstance(Activity) call whose returned object then receives the named method. The class holds
 * no fields, so no instance is cached and every instance-style wrapper repeats the getInstance
 * call with whatever Activity it is given. Every method wraps its call in a catch of Exception
 * that prints the stack trace and returns normally, so callers never see a failure; only the two
 * getAdid methods pass a value back.
 */
package com.bravalia.app_mware;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.bravalia.app_comm.ApiCallback;

/**
 * 中间件统一管理类
 */
public class MwareManager {

    /**
     * facebook sdk初始化
     */
    public static void initSdk_facebook(Activity act) {
        // The try covers both nested calls, so a failure in getInstance skips initSdk entirely and
        // nothing is thrown to the caller.
        try {
            // The inner call's return value is the receiver of the outer call; initSdk is
            // forwarded with empty parameter-type and argument arrays.
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.facebook_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "initSdk", new Class[]{}, new Object[]{});
        } catch (Exception e) {
            // Prints and swallows the exception; Errors, which are not Exceptions, still
            // propagate.
            e.printStackTrace();
        }
    }

    /**
     * kochava attachBaseContext
     */
    public static void attachBaseContext_kochava(Context context, String value) {
        // Unlike initSdk_facebook, no getInstance step is made: the method is named directly
        // against the class name string.
        try {
            // Parameter types Context and String are listed in the same order as the arguments, as
            // processMethod receives them in parallel arrays.
            ReFlectUtils.processMethod(
                    MwareClassPath.kochava_class,
                    "attachBaseContext",
                    new Class[]{Context.class, String.class},
                    new Object[]{context, value}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //appsflyer attachBaseContext（调用appsflyer类中的方法）
    public static void attachBaseContext_appsflyer(Context context, String value) {
        // Same single-call shape as the kochava wrapper, differing only in the target class
        // constant.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.appsflyer_class,
                    "attachBaseContext",
                    new Class[]{Context.class, String.class},
                    new Object[]{context, value}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //adjust attachBaseContext（调用adjust类中的方法）
    public static void attachBaseContext_adjust(Context context, String value) {
        // Forwards to the adjust class name, the same target that getAdid_adjust reads from.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.adjust_class,
                    "attachBaseContext",
                    new Class[]{Context.class, String.class},
                    new Object[]{context, value}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //facebook登录（调用facebook类中的方法）
    public static void doLogin_facebook(Activity act, ApiCallback callback, String type) {
        // Both calls sit inside one try, so an exception from doLogin is handled here like one
        // from getInstance.
        try {
            // callback and type are forwarded unchanged; this method returns void and drops
            // processMethod's return value, so the callback is the only way the outcome of doLogin
            // can come back.
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.facebook_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "doLogin", new Class[]{ApiCallback.class, String.class}, new Object[]{callback, type});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //facebook onActivityResult（调用facebook类中的方法）
    public static void onActivityResult_facebook(Activity act, int requestCode, int resultCode, Intent data) {
        // Intended to be called from the host Activity's own onActivityResult with the values it
        // received.
        try {
            // The int requestCode and resultCode are autoboxed into Integer objects to fit the
            // Object array, and the type array names Integer.class for both, e.g. requestCode
            // 64206 goes across as Integer.valueOf(64206).
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.facebook_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "onActivityResult", new Class[]{Integer.class, Integer.class, Intent.class}, new Object[]{requestCode, resultCode, data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //bigfun初始化（调用bigfun类中的方法）
    public static void initSdk_bigfun(Activity act, String value) {
        // The Activity is used twice: once to obtain the instance and again as the first argument
        // of initSdk.
        try {
            // initSdk here takes (Activity, String), unlike the facebook initSdk, which is
            // forwarded with no arguments.
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.bigfun_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "initSdk", new Class[]{Activity.class, String.class}, new Object[]{act, value});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //bigfun支付（调用bigfun类中的方法）
    public static void startPay_bigfunpay(Activity act, String value) {
        // value is forwarded untouched as startPay's only argument; no parsing happens here.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.bigfun_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "startPay", new Class[]{String.class}, new Object[]{value});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //bigfun onActivityResult（调用bigfun类中的方法）
    public static void onActivityResult_bigfunpay(Activity act, int requestCode, int resultCode, Intent data) {
        // Same forwarding shape as onActivityResult_facebook, aimed at the bigfun class.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.bigfun_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "onActivityResult", new Class[]{Integer.class, Integer.class, Intent.class}, new Object[]{requestCode, resultCode, data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //原生支付（调用原生支付类中的方法）
    public static void startPay_nativepay(Activity act, String value) {
        // Shares the method name startPay with the bigfun and kaopu wrappers, but the target is
        // the nativepay class constant.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.nativepay_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "startPay", new Class[]{String.class}, new Object[]{value});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //原生支付onActivityResult（调用原生支付类中的方法）
    public static void onActivityResult_nativepay(Activity act, int requestCode, int resultCode, Intent data) {
        // Int result codes are boxed to Integer just as in the other onActivityResult wrappers.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.nativepay_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "onActivityResult", new Class[]{Integer.class, Integer.class, Intent.class}, new Object[]{requestCode, resultCode, data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //vungo attachBaseContext（调用Vungo类中的方法）
    public static void attachBaseContext_vungo(Context context, String value) {
        // A single call on the vungo class name, with no getInstance step.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.vungo_class,
                    "attachBaseContext",
                    new Class[]{Context.class, String.class},
                    new Object[]{context, value}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取用户信息（调用Vungo类中的方法）
    public static void getUserMsg_vungo(Activity act, ApiCallback callback) {
        // Returns nothing; user data can only reach the caller through callback.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.vungo_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "getUserMsg", new Class[]{ApiCallback.class}, new Object[]{callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取检查结果（调用Vungo类中的方法）
    public static void getCheckResult_vungo(Activity act, ApiCallback callback) {
        // Same callback-only shape as getUserMsg_vungo, forwarding getCheckResult instead.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.vungo_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "getCheckResult", new Class[]{ApiCallback.class}, new Object[]{callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上报数据（调用Vungo类中的方法）
    public static void reportData_vungo(Activity act, String eventName, String eventData) {
        // eventName and eventData go across as two separate strings, whereas reportData_kaopu
        // forwards a single string.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.vungo_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "reportData", new Class[]{String.class, String.class}, new Object[]{eventName, eventData});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //配置参数（调用DcActionData类中的方法）
    public static void setVersion_dcaction(String value) {
        // Forwarded on the class name with one String argument; no Activity or Context is
        // involved.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.dcactiondata_class,
                    "setVersion",
                    new Class[]{String.class},
                    new Object[]{value}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //DcActionData attachBaseContext（调用DcActionData类中的方法）
    public static void attachBaseContext_dcaction(Application application, String activity, String flavor) {
        // Takes an Application plus two strings, the only wrapper here whose first parameter type
        // is Application.class.
        try {
            // Argument order application, activity, flavor matches the type array Application,
            // String, String.
            ReFlectUtils.processMethod(
                    MwareClassPath.dcactiondata_class,
                    "attachBaseContext",
                    new Class[]{Application.class, String.class, String.class},
                    new Object[]{application, activity, flavor}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上报注册（调用DcActionData类中的方法）
    public static void regist_dcaction(String value) {
        // regist, login, payOrder and startPay below all share this shape: one String forwarded to
        // a same-named method on the dcactiondata class.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.dcactiondata_class,
                    "regist",
                    new Class[]{String.class},
                    new Object[]{value}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上报登录（调用DcActionData类中的方法）
    public static void login_dcaction(String value) {
        // Forwards to the method named login on the dcactiondata class.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.dcactiondata_class,
                    "login",
                    new Class[]{String.class},
                    new Object[]{value}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上报支付订单（调用DcActionData类中的方法）
    public static void payOrder_dcaction(String value) {
        // Forwards payOrder with the single String value.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.dcactiondata_class,
                    "payOrder",
                    new Class[]{String.class},
                    new Object[]{value}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上报支付（调用DcActionData类中的方法）
    public static void startPay_dcaction(String value) {
        // Forwards to startPay on the dcactiondata class, a different target from the kaopu,
        // bigfun and nativepay startPay wrappers.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.dcactiondata_class,
                    "startPay",
                    new Class[]{String.class},
                    new Object[]{value}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //kaopu Application初始化（调用kaopu类中的方法）
    public static void onApplicationCreate_kaopu() {
        // Takes no arguments and forwards empty type and argument arrays on the class name.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "onApplicationCreate",
                    new Class[]{},
                    new Object[]{}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onCreate(里面传入当前activity即可)
    public static void onCreate_kaopu(Activity act) {
        // The kaopu lifecycle wrappers from here through onDestroy obtain the instance with the
        // given Activity and then call the method of the same lifecycle name with no arguments.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "onCreate", new Class[]{}, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onStart(里面传入当前activity即可)
    public static void onStart_kaopu(Activity act) {
        // Same getInstance-then-call shape as onCreate_kaopu, forwarding onStart.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "onStart", new Class[]{}, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onRestart(里面传入当前activity即可)
    public static void onRestart_kaopu(Activity act) {
        // Forwards onRestart on the instance returned for act.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "onRestart", new Class[]{}, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onResume(里面传入当前activity即可)
    public static void onResume_kaopu(Activity act) {
        // Forwards onResume on the instance returned for act.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "onResume", new Class[]{}, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards onPause to the instance getInstance returns for act, with no further arguments.
     */
    public static void onPause_kaopu(Activity act) {
        // An exception from either nested call is caught below and does not interrupt the host's
        // onPause.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "onPause", new Class[]{}, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards onStop to the instance getInstance returns for act, with no further arguments.
     */
    public static void onStop_kaopu(Activity act) {
        // As in the other lifecycle wrappers, failure is reported only through the printed stack
        // trace.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "onStop", new Class[]{}, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onNewIntent
    public static void onNewIntent_kaopu(Intent intent) {
        // Unlike onCreate through onDestroy, this is called on the class name with the Intent
        // alone, with no Activity or getInstance step.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "onNewIntent",
                    new Class[]{Intent.class},
                    new Object[]{intent}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onDestroy(里面传入当前activity即可)
    public static void onDestroy_kaopu(Activity act) {
        // Last of the getInstance-based lifecycle wrappers.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "onDestroy", new Class[]{}, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onConfigurationChanged
    public static void onConfigurationChanged_kaopu(Configuration configuration) {
        // Called on the class name with only the Configuration, no instance lookup.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "onConfigurationChanged",
                    new Class[]{Configuration.class},
                    new Object[]{configuration}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onRequestPermissionsResult
    public static void onRequestPermissionsResult_kaopu(int requestCode, String[] permissions, int[] grantResults) {
        // Uses primitive int.class and int[].class in the type array, unlike the Integer.class
        // types used by the onActivityResult wrappers; requestCode is still boxed when placed in
        // the Object array.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "onRequestPermissionsResult",
                    new Class[]{int.class, String[].class, int[].class},
                    new Object[]{requestCode, permissions, grantResults}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards onProxyAttachBaseContext on the kaopu class name with the given Context as the only
     * argument; exceptions are printed and swallowed.
     */
    public static void onProxyAttachBaseContext_kaopu(Context context) {
        // No getInstance step, so no Activity is needed for this call.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "onProxyAttachBaseContext",
                    new Class[]{Context.class},
                    new Object[]{context}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards onProxyConfigurationChanged on the kaopu class name with the given Configuration; a
     * separate target method from onConfigurationChanged_kaopu.
     */
    public static void onProxyConfigurationChanged_kaopu(Configuration configuration) {
        // Exceptions are printed and swallowed as in the other wrappers.
        try {
            ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "onProxyConfigurationChanged",
                    new Class[]{Configuration.class},
                    new Object[]{configuration}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onActivityResult(里面传入当前activity即可)
    public static void onActivityResult_kaopu(Activity act, int requestCode, int resultCode, Intent data) {
        // Same boxed Integer forwarding as the facebook, bigfun and nativepay onActivityResult
        // wrappers.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "onActivityResult", new Class[]{Integer.class, Integer.class, Intent.class}, new Object[]{requestCode, resultCode, data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注册登出回调
    public static void registerLogout_kaopu(Activity act, ApiCallback callback) {
        // The wrapper name differs from the forwarded method, which is registerLogoutCallback.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "registerLogoutCallback", new Class[]{ApiCallback.class}, new Object[]{callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询商品
    public static void queryGoods_kaopu(Activity act, String value) {
        // value is passed as the sole String argument of queryGoods; any result is dropped here.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "queryGoods", new Class[]{String.class}, new Object[]{value});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //登录
    public static void doLogin_kaopu(Activity act, ApiCallback callback) {
        // Takes only a callback, unlike doLogin_facebook, which also forwards a type string.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "doLogin", new Class[]{ApiCallback.class}, new Object[]{callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //退出游戏
    public static void exitGame_kaopu(Activity act, ApiCallback callback) {
        // Forwards exitGame with the callback; nothing is returned to the caller.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "exitGame", new Class[]{ApiCallback.class}, new Object[]{callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //授权
    public static void doAuth_kaopu(Activity act, ApiCallback callback) {
        // Forwards doAuth with the callback only.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "doAuth", new Class[]{ApiCallback.class}, new Object[]{callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //登出
    public static void doLogout_kaopu(Activity act) {
        // Forwards the method named logout, not doLogout, with no arguments.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "logout", new Class[]{}, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //支付
    public static void startPay_kaopu(Activity act, String data) {
        // The parameter named data is forwarded unchanged as startPay's String argument.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "startPay", new Class[]{String.class}, new Object[]{data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上报数据
    public static void reportData_kaopu(Activity act, String data) {
        // One String is forwarded, unlike reportData_vungo's name/data pair.
        try {
            ReFlectUtils.processMethod(ReFlectUtils.processMethod(
                    MwareClassPath.kaopu_class,
                    "getInstance",
                    new Class[]{Activity.class},
                    new Object[]{act}
            ), "reportData", new Class[]{String.class}, new Object[]{data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //adjust广告id
    public static String getAdid_adjust() {
        // Returns the value from getAdid, called on the adjust class name with no arguments.
        try {
            // The cast sits inside the try, so a non-String result causes a ClassCastException
            // that is caught below; a null result is returned as null, not replaced.
            return (String) ReFlectUtils.processMethod(
                    MwareClassPath.adjust_class,
                    "getAdid",
                    new Class[]{},
                    new Object[]{}
            );
        } catch (Exception e) {
            // After printing, control falls through to the empty-string return.
            e.printStackTrace();
        }
        // Reached only when an exception was caught, since the try block returns on success.
        return "";
    }

    //appsFlyer广告id
    public static String getAdid_appsflyer(Context context) {
        // Same as getAdid_adjust, except that getAdid here takes a Context argument.
        try {
            // A null result passes through the cast and is returned as null.
            return (String) ReFlectUtils.processMethod(
                    MwareClassPath.appsflyer_class,
                    "getAdid",
                    new Class[]{Context.class},
                    new Object[]{context}
            );
        } catch (Exception e) {
            // Any exception, including a failed cast, leads to the empty-string return below.
            e.printStackTrace();
        }
        // Reached only after a caught exception.
        return "";
    }
}
