/*
 * Robolectric tests of ImageCrop's gallery and camera flows as they play out through the launcher
 * activity's result and permission callbacks. They run in native graphics mode so bitmaps really
 * encode and decode. Each step is driven by hand: the started intent is read, files are written
 * where the next step looks for them, and receiveResult feeds the reply back into the activity.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking or shooting a picture and cropping it, through the game activity's results. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropTest extends GameTestBase {

    @Test
    public void galleryPictureIsCroppedSavedAndItsPathSentToLua() throws Exception {
        // The read permission is granted up front, and the next started intent is expected to be
        // the picker itself.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageCrop.openPhoto("head.png", 1, 120, 120, 21);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        writePicture(picked);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        assertEquals(120, crop.getIntExtra("outputX", 0));
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The first crop result arrives while the output file is still empty, and a second arrives
        // after a real picture is written. The single call and release pair asserted below shows
        // that Lua is told only once, after the second.
        new File(cropped.getPath()).createNewFile();
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        writePicture(new File(cropped.getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);

        // The cropped file lands in CropImage under the cache path, named after the first argument
        // given to openPhoto.
        String path = ImageCrop.getCachePath(activity) + "/CropImage/head.png";
        assertEquals(path, cropped.getPath());
        assertTrue(new File(path).length() > 0);
        assertEquals(Arrays.asList("callLuaFunctionWithString 21 " + path, "releaseLuaFunction 21"), lua());
    }

    @Test
    public void cameraOpensOnceBothPermissionsAreGrantedAndACancelEndsTheFlow() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageCrop.openCamera("shot.png", 0, 0, 0, 22);
        // Only write storage was granted, yet both write storage and camera are requested
        // together, under request code 1.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(request.requestedPermissions));
        // Robolectric also records a permission request as a started REQUEST_PERMISSIONS activity,
        // so that one is drained before looking for the camera intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());

        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // Code 1 reaches ImageCrop through the launcher activity's onRequestPermissionsResult,
        // which is expected to lead to the capture intent.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // A cancelled capture starts nothing further and sends Lua no callback.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted());
        assertTrue(lua().isEmpty());
    }
}
