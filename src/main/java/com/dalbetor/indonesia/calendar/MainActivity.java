/*
 * Shows a web page in a WebView and overlays a progress frame while each page loads. onCreate
 * loads the two animations, hides the frame, lets a tap dismiss it, and installs RedirectFixer
 * before loading the start address. RedirectFixer calls showFrameProgress when a page starts and
 * hideFrameProgress when it finishes. Both methods check the frame's current visibility, so
 * repeated calls do not restart an animation. Links whose scheme is not lowercase http: or https:
 * are handed to another app, and the activity closes once that app starts.
 */
package com.dalbetor.indonesia.calendar;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class MainActivity extends AppCompatActivity {

    public FrameLayout fraContainerProgress;
    private Animation showFrameProgressInfo, hideFrameProgressInfo;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String strPath = "https://calendar.example/index.html";
        showFrameProgressInfo = AnimationUtils.loadAnimation(this, R.anim.anim_dialog_in);
        hideFrameProgressInfo = AnimationUtils.loadAnimation(this, R.anim.anim_dialog_out);
        fraContainerProgress = findViewById(R.id.fraContainerProgress);

        assert fraContainerProgress != null;
        // The frame must start INVISIBLE, because showFrameProgress only acts when it finds that
        // state.
        fraContainerProgress.setVisibility(View.INVISIBLE);

        // A tap hides the overlay even while a page is still loading.
        fraContainerProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFrameProgress();
            }
        });

        WebView browser = findViewById(R.id.webView);
        browser.setWebViewClient(new RedirectFixer());
        browser.getSettings().setJavaScriptEnabled(true);
        browser.loadUrl(strPath);
    }

    public void showFrameProgress() {
        // The frame only shows when it is hidden, so a second page start during a load does not
        // replay the in animation.
        if (fraContainerProgress.getVisibility() == View.INVISIBLE) {
            fraContainerProgress.setVisibility(View.VISIBLE);
            fraContainerProgress.startAnimation(showFrameProgressInfo);
            fraContainerProgress.setClickable(true);
        }
    }

    public void hideFrameProgress() {
        if (fraContainerProgress.getVisibility() == View.VISIBLE) {
            fraContainerProgress.startAnimation(hideFrameProgressInfo);
            fraContainerProgress.setVisibility(View.INVISIBLE);
            fraContainerProgress.setClickable(false);
        }
    }

    private class RedirectFixer extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showFrameProgress();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links stay in the WebView; any other scheme is handed to another app
            // The prefix match is case-sensitive, so only lowercase http: and https: links stay in
            // the WebView.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // Returning false lets the WebView load the address itself.
                return false;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    // The activity only finishes if startActivity succeeds. If no app handles the
                    // scheme, the exception is ignored and the activity stays open. The method
                    // still returns true, so the WebView does not load the address.
                    startActivity(intent);
                    finish();
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideFrameProgress();
        }

    }

}
