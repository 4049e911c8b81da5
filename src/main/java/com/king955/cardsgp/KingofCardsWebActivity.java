/*
 * Builds its whole layout in code. A vertical root holds a title bar whose weight-1 title pushes
 * the Close button to the right, and below it a WebView that takes the remaining height. The
 * intent extras "color", "title" and "data" drive the page, with dark gray used when no color is
 * given. Both the Close button and the default back handling end in finish, which hands the Lua
 * listener id off once.
 */
package com.king955.cardsgp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppInfo;
import org.cocos2dx.lua.GameConfig;

/**
 * In-app web page (also the pay page): a title bar with a Close button over a WebView loading the
 * "data" URL. On closing, the Lua function in AppInfo.GameDataManager_listenWebView_FunId, if
 * any, is told the URL the page showed last.
 */
public class KingofCardsWebActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        String color = getIntent().getStringExtra("color");
        // Color.parseColor throws IllegalArgumentException on a malformed string such as
        // "blue-ish", so only null or empty falls back to DKGRAY.
        titleBar.setBackgroundColor(color == null || color.isEmpty() ? Color.DKGRAY : Color.parseColor(color));
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setPadding(24, 0, 24, 0);
        title.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addView(close);
        root.addView(titleBar);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser, so getUrl in finish reports the page reached last.
        webView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 lets the WebView fill whatever height the title bar leaves.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("data"));
    }

    @Override
    public void finish() {
        final int funId = AppInfo.GameDataManager_listenWebView_FunId;
        // Id zero means no Lua listener. The id is cleared before the callback is posted, so a
        // second finish call cannot call or release the same Lua function twice.
        if (funId != 0) {
            AppInfo.GameDataManager_listenWebView_FunId = 0;
            // Read here on the UI thread, which owns the WebView, and captured for the runnable
            // that runs later on the GL thread.
            final String url = webView.getUrl();
            GameConfig.appContext.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The release comes after the call so the Lua function is freed only once it
                    // has run.
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funId, url);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(funId);
                }
            });
        }
        super.finish();
    }
}
