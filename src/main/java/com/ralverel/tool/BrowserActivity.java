/*
 * Shows a web page under a toolbar whose title follows the page's own title, after first showing a
 * reward ad. onCreate styles the system bars, sets up the toolbar, builds a WebAgent inside the
 * lin container, and loads the URL from the intent's 网址 extra. The chrome client writes page
 * titles into the toolbar field, which is set earlier in onCreate than the agent is built. The
 * options menu reads the current URL from the same WebView to reload it, copy it, or open it in
 * another app.
 */
package com.ralverel.tool;

import app.bar.core.SystemBars;
import app.widget.dialog.MessageDialog;
import app.web.core.BaseChromeClient;
import app.web.core.WebAgent;
import app.web.core.WebHolder;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import pro.dxys.ad.AdSdkReward;

public class BrowserActivity extends AppCompatActivity {
    public WebAgent webTab;
    public Toolbar toolbar;
    /**
     * This anonymous client captures the activity, so each title the page reports replaces the
     * toolbar title.
     */
    public BaseChromeClient chromeClient =  new BaseChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            toolbar.setTitle(title);
        }
    };

    @Override
    public void onBackPressed() {
        // Hardware back steps back inside the agent and only finishes once back() returns false.
        if (!webTab.back()){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        AdSdkReward adSdk = new AdSdkReward(this, null);
        adSdk.show();

        SystemBars bar = SystemBars.with(this);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.appbarColor);
        bar.navigationBarColor(R.color.backgroundColor);
        bar.navigationBarDarkIcon(true);
        bar.statusBarDarkFont(true,0.2f);
        bar.keyboardEnable(true);
        // ADJUST_PAN moves the window so the focused field stays visible, rather than resizing the
        // page when the keyboard opens.
        bar.params.keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        bar.init();

        toolbar = findViewById(R.id.toolbar);
        // The title is cleared so no label shows until the page reports its own title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar); // 将 Toolbar 设置为 ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 启用返回按钮
        getSupportActionBar().setHomeButtonEnabled(true); // 启用返回按钮
        // The toolbar arrow closes the activity at once, unlike hardware back, which first steps
        // back inside the agent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayout lin = findViewById(R.id.lin);

        WebAgent.Options builder = new WebAgent.Builder(this)
                .setParent(lin,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT))
                .useIndicator(Color.parseColor("#5187f4"));
        builder.agentBuilder.chromeClient = chromeClient;
        WebAgent.Prepared factory = builder.create();
        factory.ready();

        webTab = factory.go(getIntent().getStringExtra("网址"));
        ((WebHolder) webTab.creator).attempt.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        ((WebHolder) webTab.creator).attempt.setDownloadListener(new BrowserDownloadListener(this));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 添加自定义样式的菜单项
        MenuItem item = menu.add(0,0,0,"刷新当前网页").setIcon(R.drawable.ic_twotone_refresh_24);
        // The ids 0, 1 and 2 given here are the ones onOptionsItemSelected tests, so an id change
        // must be made in both places.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0,1,0,"复制网址");
        menu.add(0,2,0,"在浏览器打开");

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // These are separate if blocks rather than else-if; item ids are unique, so at most one of
        // them runs.
        if(itemId == 0){
            ((WebHolder) webTab.creator).attempt.reload();
        }

        if(itemId == 1){
            ClipboardManager myClipboard = (ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE); // 获取系统剪切板对象

            ClipData myClip;
            // The URL is read at tap time, so it reflects any navigation since the page first
            // loaded.
            String text = ((WebHolder) webTab.creator).attempt.getUrl();

            myClip = ClipData.newPlainText("clipboard", text); // 创建一个新的 ClipData 对象
            myClipboard.setPrimaryClip(myClip); // 将 ClipData 对象设置为系统剪切板的剪切板数据
            //提示
            MessageDialog.source(this).setTitle("复制成功").setText("链接已成功复制到剪切板").setBackgroundColor(-11751600).show();
        }

        if(itemId == 2){
            // 指定网页的URL地址
            String urlString = ((WebHolder) webTab.creator).attempt.getUrl();
            // 将URL地址转换为Uri对象
            Uri webPage = Uri.parse(urlString);
            // 创建一个ACTION_VIEW的Intent对象
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(webPage);
            // 启动外部浏览器打开网页
            try {
                // ACTION_VIEW with the page's Uri lets the system pick an external app. When none
                // can handle it, ActivityNotFoundException is caught and a toast is shown instead
                // of crashing.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有可以打开此链接的应用", Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

}
