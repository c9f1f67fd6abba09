/*
 * Drives MainActivity under Robolectric and calls its WebViewClient callbacks directly instead of
 * loading real pages. Tests cover the launch state, the progress overlay following page start and
 * finish or a tap, and how links are routed by scheme: web links stay in the WebView, others go
 * out as an ACTION_VIEW intent.
 */
package com.dalbetor.indonesia.calendar;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own created and resumed
     * activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final WebView webView = activity.findViewById(R.id.webView);
    private final WebViewClient client = shadowOf(webView).getWebViewClient();

    @Test
    public void launchLoadsCalendar() {
        assertEquals("https://calendar.example/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(INVISIBLE, activity.fraContainerProgress.getVisibility());
    }

    @Test
    public void overlayFollowsPageLoad() {
        client.onPageStarted(webView, "https://a.example/", null);
        assertEquals(VISIBLE, activity.fraContainerProgress.getVisibility());
        client.onPageFinished(webView, "https://a.example/");
        assertEquals(INVISIBLE, activity.fraContainerProgress.getVisibility());
    }

    @Test
    public void tapDismissesOverlay() {
        client.onPageStarted(webView, "https://a.example/", null);
        activity.fraContainerProgress.performClick();
        assertEquals(INVISIBLE, activity.fraContainerProgress.getVisibility());
    }

    @Test
    public void linksRoutedByScheme() {
        // Returning false leaves the https load to the WebView, so no intent starts.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://a.example/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With activity checks on, a tel: intent that nothing resolves fails to start, yet the
        // link is still consumed and the activity keeps running.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:1"));
        assertFalse(activity.isFinishing());
        // With checks off, the mailto: intent starts, after which the activity finishes.
        shadowOf(activity.getApplication()).checkActivities(false);
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:a@b.c"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("mailto:a@b.c"), intent.getData());
        assertTrue(activity.isFinishing());
    }
}
