/*
 * Hosts one web page full-screen. It hides the system bars, builds a WebAgent inside the lin
 * container with an indicator colour and the nested chrome client, and loads the URL carried in
 * the launching intent's 网址 extra. The resulting WebView gets no overscroll effect, can autoplay
 * media, and passes downloads to Browser1DownloadListener. Back presses go to the agent first.
 */
package com.ralverel.tool;

import app.bar.core.BarHideFlag;
import app.bar.core.SystemBars;
import app.web.core.BaseChromeClient;
import app.web.core.WebAgent;
import app.web.core.WebHolder;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mantou.app.R;

public class Browser1Activity extends AppCompatActivity {
    public WebAgent webTab;
    public BaseChromeClient chromeClient =  new ChromeClient();
    /**
     * The class is static, so it keeps no reference to the activity; it adds nothing beyond the
     * base class's title handling.
     */
    static class ChromeClient extends BaseChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };

    @Override
    public void onBackPressed() {
        // The activity only closes when back() returns false, so each press first steps back
        // inside the agent.
        if (!webTab.back()){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser1);

        SystemBars bar = SystemBars.with(this);
        bar.hideBar(BarHideFlag.FLAG_HIDE_BAR);
        bar.init();


        LinearLayout lin = findViewById(R.id.lin);

        WebAgent.Options builder = new WebAgent.Builder(this)
                .setParent(lin,new LinearLayout.LayoutParams(-1,-1))
                .useIndicator(Color.parseColor("#5187f4"));
        // The client is placed on the builder before create() and ready(), so it is in place when
        // the agent is built.
        builder.agentBuilder.chromeClient = chromeClient;
        WebAgent.Prepared factory = builder.create();
        factory.ready();

        // getStringExtra yields null when the launching intent has no 网址 extra, and that null is
        // what go() receives.
        webTab = factory.go(getIntent().getStringExtra("网址"));
        ((WebHolder) webTab.creator).attempt.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        ((WebHolder) webTab.creator).attempt.getSettings().setMediaPlaybackRequiresUserGesture(false);

        ((WebHolder) webTab.creator).attempt.setDownloadListener(new Browser1DownloadListener(this));
    }
}
