/*
 * Lets Lua get an image from the camera or gallery, crop it, and receive the path of the saved
 * result. openCamera or openPhoto stores the request in static fields and asks for permission when
 * needed (request codes 1 and 2), then starts the camera (PHOTOGRAPH) or the gallery (PHOTOZOOM).
 * onActivityResult sends either result to the system crop screen (PHOTORESULT), decodes the
 * cropped file, saves it as savePath/img_name and calls the Lua function with that path on the GL
 * thread. The flow only advances when init has run and the permission and activity results reach
 * this singleton.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ImageCrop {

    private static String TAG="ImageCrop";

    /**
     * Lua function handle from the caller; -1 means no callback, and the handle is released after
     * its one callback.
     */
    public static int luaFunctionId;
    /**
     * Set only by init; every static method dereferences it, so init must run before openCamera or
     * openPhoto.
     */
    private static Activity activity = null;
    private static String savePath;
    private static String photoName = "";
    /**
     * Points at savePath/img_name: the camera writes its photo there, the crop screen writes its
     * output to the same file, and PHOTORESULT then decodes it.
     */
    private static Uri imgUri= null;
    /** 0 16/9 1 1:1 */
    public static int clipType = 0;
    /**
     * Crop output size in pixels, used only when clipType is not 0.
     */
    public static int cwidth = 100;
    public static int cheight = 100;//宽高
    public static String img_name = "";
    //请求码
    public static final int NONE = 0;
    /* 拍照的请求码 */
    public static final int PHOTOGRAPH = 1;
    /* 从相册中选择 */
    public static final int PHOTOZOOM  = 2;
    /* 裁剪的请求码 */
    public static final int PHOTORESULT   = 3;

    public static final String IMAGE_UNSPECIFIED = "image/*";

    private static ImageCrop instance;

    /**
     * Lazily creates one shared instance; its methods still read and write the static fields, so
     * there is a single flow state per process.
     */
    public static ImageCrop getInstance() {
        if(instance == null) {
            instance = new ImageCrop();
        }
        return instance;
    }

    public void init(Activity act) {
        activity = act;
    }

    /**
     * @param img_name
     * @param clipType  0 16/9 1 1:1
     * @param cwidth    宽
     * @param cheight   高
     * @param functionId
     */
    public static void openCamera(String img_name, int clipType, int cwidth, int cheight, int functionId) {
        // Recomputed on each request, e.g. "<external cache>/CropImage"; takePhoto and
        // startPhotoZoom create this folder if it is missing.
        savePath = getCachePath(activity) + "/CropImage";
        ImageCrop.img_name = img_name;
        ImageCrop.cwidth = cwidth;
        ImageCrop.cheight = cheight;
        ImageCrop.clipType = clipType;
        // A new request overwrites these fields, so starting a second flow before the first
        // finishes redirects the first flow's file and callback.
        ImageCrop.luaFunctionId = functionId;
        Log.e(TAG,"width = " + ImageCrop.cheight);
        Log.e(TAG,"height = " + ImageCrop.cwidth);
        Log.e(TAG,"functionId = " + functionId);
        Log.e(TAG,"img_name = " + ImageCrop.img_name);
        Log.e(TAG,"clipType = " + ImageCrop.clipType);
        // The request is made whenever the camera permission is missing. The photo goes to the
        // app's own cache directory, which needs no storage permission.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // One request under code 1 for both, so its answer carries the two results that case 1
            // in onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        } else {
            takePhoto();
        }
    }

    /**
     * @param img_name
     * @param clipType  0 16/9 1 1:1
     * @param cwidth    宽
     * @param cheight   高
     * @param functionId
     */
    public static void openPhoto(String img_name, int clipType, int cwidth, int cheight, int functionId) {
        savePath = getCachePath(activity) + "/CropImage";
        ImageCrop.img_name = img_name;
        ImageCrop.cwidth = cwidth;
        ImageCrop.cheight = cheight;
        ImageCrop.clipType = clipType;
        ImageCrop.luaFunctionId = functionId;
        Log.e(TAG,"width = " + ImageCrop.cheight);
        Log.e(TAG,"height = " + ImageCrop.cwidth);
        Log.e(TAG,"functionId = " + functionId);
        Log.e(TAG,"img_name = " + ImageCrop.img_name);
        Log.e(TAG,"clipType = " + ImageCrop.clipType);
        // Only the read permission is checked; request code 2 routes the answer to case 2 of
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            choosePhoto();
        }
    }

    /**
     * Resumes a flow after the permission dialog, keyed by request codes 1 and 2 from openCamera
     * and openPhoto; any other code is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e(TAG,"权限回调");
        Log.e(TAG,"requestCode" +requestCode );
        switch (requestCode) {
            case 1:
                // Both results must be granted; if either is denied the flow stops and no Lua
                // callback fires.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
            case 2:
                // Opens the gallery whatever the answer was.
                choosePhoto();
                break;

            default:
                break;
        }
    }

    /**
     * Advances the flow one step per returning screen: the camera or gallery leads to the crop
     * screen, and the crop screen leads to saving and the Lua callback. The three checks are
     * separate ifs, but a request code can match only one of them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG,"相册，相机回调");
        Log.e(TAG, "onActivityResult:" + requestCode + "," + resultCode);
        // A cancelled camera, gallery or crop screen ends the flow here and no Lua callback fires.
        if(resultCode == Activity.RESULT_CANCELED){
             return;
        }
        if (requestCode == PHOTOGRAPH) {
            Log.e(TAG,"拍照");
            if (imgUri == null) {
                Log.e(TAG, "PHOTOGRAPH imgUri is null");
                return;
            }
            // imgUri still holds the file that takePhoto told the camera to write.
            startPhotoZoom(imgUri);
        }
        if (requestCode == PHOTOZOOM) {
            Log.e(TAG,"读取图片");
            if (data == null) {
                Log.e(TAG, "data is null");
                return;
            }

            if (data.getData() == null) {
                Log.e(TAG, "data.getData() is null");
                return;
            }
            // The gallery returns a content URI in data, while the camera path relies on the file
            // URI stored earlier.
            startPhotoZoom(data.getData());
        }
        if (requestCode == PHOTORESULT) {
            Log.e(TAG,"处理保存结果");
            // startPhotoZoom pointed imgUri at savePath/img_name, where the crop screen wrote its
            // output.
            Bitmap bitmap = decodeUriAsBitmap(imgUri);//decode bitmap
            if (bitmap == null) {
                Log.e(TAG, "bitmap is null");
                return;
            } else {
                // Rewrites the same file as PNG; write failures are only logged, and the callback
                // below still fires.
                saveMyBitmap(savePath + "/" + img_name, bitmap);
            }
            Log.e(TAG,"图片已经保存，通知lua层");
            String image_path = savePath + "/" + img_name;
            Log.e(TAG,"保存路径：" + image_path);

            if (luaFunctionId != -1) {
                // The Lua call is posted to the GL thread, and the path is rebuilt there from the
                // static fields when it runs.
                GameConfig.appContext.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "luaFunctionId = " + luaFunctionId);
                        String image_path = savePath + "/" + img_name;
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, image_path);
                        // Releasing frees the handle, so each Lua function id serves exactly one
                        // callback.
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                    }
                });
            }
        }
    }

    /**
     * Uses the app's external cache when shared storage is mounted or is built in (not removable),
     * and the internal cache otherwise.
     */
    static public String getCachePath(Context context) {
        String path = null;
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (externalStorageAvailable || !Environment.isExternalStorageRemovable())
            path = context.getExternalCacheDir().getPath();
        else
            path = context.getCacheDir().getPath();
        return path;
    }

    /*
    * 从相册获取
    */
    public static void choosePhoto ()
    {
        Log.e(TAG,"打开相册开始");
        // ACTION_PICK over the external images collection; the chosen image's URI comes back under
        // PHOTOZOOM.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        activity.startActivityForResult(intent, PHOTOZOOM);
        Log.e(TAG,"打开相册结束");
    }

    /*
   * 从相机获取
   */
    public static void takePhoto ()
    {
        Log.e(TAG,"打开相机开始");
        // mkdirs creates the whole folder chain before the camera is told to write into it.
        File updir = new File(savePath);
        if (!updir.exists()) {
            updir.mkdirs();
        }
        photoName = img_name;
        //用于保存调用相机拍照后所生成的文件
        imgUri = Uri.fromFile(new File(savePath + "/" + photoName));

        Intent intent = new Intent ("android.media.action.IMAGE_CAPTURE");
        //将摄像头获取的数据存放到imgUri中
        intent.putExtra( MediaStore.EXTRA_OUTPUT, imgUri);
        activity.startActivityForResult(intent, PHOTOGRAPH);
        Log.e(TAG,"打开相机结束");
    }

    /**
     * Sends an image URI to the system crop action with the aspect and size set by clipType, and
     * tells it to write the result to savePath/img_name and report under PHOTORESULT. For a camera
     * photo, the source and the output are the same file.
     */
    public void startPhotoZoom (Uri uri)
    {
        Log.e(TAG,"startPhotoZoom");
        photoName = img_name;
        File tempFile = new File(savePath, photoName);
        File updir = new File(savePath);
        if (!updir.exists()) {
            updir.mkdirs();
        }
        imgUri = Uri.fromFile(tempFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");

        //设置宽高比例
        //将裁剪的图片按照比例放大或者缩小
        if (clipType == 0) {
            //16/9
            intent.putExtra("aspectX", 16);
            intent.putExtra("aspectY", 9);
            intent.putExtra("outputX", 800);
            intent.putExtra("outputY", 450);
        } else {
            //1:1
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", cwidth);
            intent.putExtra("outputY", cheight);
        }
        //返回数据
        intent.putExtra("return-data", false);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, PHOTORESULT);
    }

    /**
     * Opens the URI through the content resolver and decodes it. It returns null if the stream
     * cannot be opened or does not hold an image, and try-with-resources closes the stream.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Log.e(TAG, "decodeUriAsBitmap");
        Bitmap bitmap = null;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for an unreadable image.
            bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int options = 50;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);  // 把压缩后的数据存放到out中

            // Example trace: quality starts at 50, and while the JPEG exceeds 102400 bytes it
            // drops by 5 (45, 40, ... 10, 5) and recompresses, so at most nine more passes run.
            while(out.toByteArray().length > 1024 * 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                out.reset();

                // 重置out即让下一次的写入覆盖之前的内容
                options = options - 5; // 图片质量减少5
                // Pinning the quality at 5 makes the break below end the loop even if the image is
                // still over the limit.
                if(options <= 5){
                    options = 5;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, out); // 将压缩后的图片保存到out中
                if(options==5){
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }



    /**
     * Writes mBitmap to bitname and returns bitname unchanged whether or not the write succeeded;
     * dir.mkdir creates only the last folder level.
     */
    public String saveMyBitmap(String bitname,Bitmap mBitmap)
    {
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File f = new File(bitname);
        try {
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f);
            try {
                // PNG is lossless, so the quality value 100 does not change the output.
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitname;
    }
}
