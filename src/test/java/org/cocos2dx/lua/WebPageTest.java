/*
 * Drives the in-app web page through the AppInfo calls that Lua uses. For each call, open checks
 * the started intent, builds the activity from it and checks the title bar and web view. The built
 * activity is kept in page for the test's later steps.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.king955.cardsgp.KingofCardsWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web page, as Lua opens it. */
public class WebPageTest extends GameTestBase {

    private KingofCardsWebActivity page;

    /** Opens the page that the game asked for; returns its title bar. */
    private ViewGroup open(Intent started, String url, String title) {
        assertEquals(KingofCardsWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("data"));
        assertEquals(title, started.getStringExtra("title"));
        page = Robolectric.buildActivity(KingofCardsWebActivity.class, started).setup().get();
        // The layout is read by position. The content root's first child is the title bar, which
        // holds the title text at index 0 and the button at index 1. The web view is the root's
        // second child. Reordering the layout breaks these casts.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup titleBar = (ViewGroup) root.getChildAt(0);
        assertEquals(title, ((TextView) titleBar.getChildAt(0)).getText().toString());
        WebView web = (WebView) root.getChildAt(1);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(web).getWebViewClient());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        return titleBar;
    }

    @Test
    public void eachCallOpensThePageAndOnlyByCallResultHearsOfTheClose() {
        AppInfo.showAppWebView("Rules", "https://example.com/rules");
        open(nextStarted(), "https://example.com/rules", "Rules");
        page.onBackPressed();
        assertTrue(page.isFinishing());

        AppInfo.showAppWebViewByColor("Shop", "https://example.com/shop", "#1E90FF");
        ViewGroup titleBar = open(nextStarted(), "https://example.com/shop", "Shop");
        assertEquals(Color.parseColor("#1E90FF"), ((ColorDrawable) titleBar.getBackground()).getColor());
        ((Button) titleBar.getChildAt(1)).performClick();
        // The colored page's button closes it without telling Lua, so no bridge call has been
        // recorded yet.
        assertTrue(lua().isEmpty());

        AppInfo.showAppWebViewByCallResult("News", "https://example.com/news", 42);
        Button close = (Button) open(nextStarted(), "https://example.com/news", "News").getChildAt(1);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        assertTrue(page.isFinishing());
        // Only the page opened with a function id (42) reports its close. It passes the id and URL
        // to callLuaFunctionWithString, then releases the id, in the text the bridge logs.
        assertEquals(Arrays.asList("callLuaFunctionWithString 42 https://example.com/news", "releaseLuaFunction 42"), lua());
        page.finish();
        // Finishing again adds no third call, so the id is reported and released once.
        assertEquals(2, lua().size());
    }
}
