package com.king955.cardsgp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.GameConfig;
import org.cocos2dx.lua.ImageCrop;
import org.cocos2dx.lua.LocationUtil;

/**
 * The game's launcher activity: the Lua bridge in org.cocos2dx.lua works through it.
 */
public class KingofCardsAppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameConfig.appContext = this;
        GameConfig.initDeepLinkApp(this);
        ImageCrop.getInstance().init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImageCrop.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImageCrop.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 定位权限(LocationUtil请求码500)授予后开始定位
        if (requestCode == 500 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationUtil.getLocation();
        }
    }
}
