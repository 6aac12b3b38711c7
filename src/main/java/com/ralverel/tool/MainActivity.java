/*
 * Sets up the app's main screen. onCreate wires the toolbar and drawer toggle, a three-page pager
 * with its tab strip, and the custom tab buttons. It then wires the drawer items: update log, QQ
 * header, update check, donate, QQ group, support and Android/data access. The update check and
 * the QQ group lookup fetch the same config string resource through TextBuilder and answer through
 * callbacks that hold this activity. Results of the system folder picker come back through
 * onActivityResult to picker. loadImage fetches remote images for views such as the drawer avatar.
 */
package com.ralverel.tool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.adapter.MainPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.HttpClientHelper.Downloader.core.HostRedirect;

import app.ui.listener.DismissDialogClickListener;
import app.ui.listener.DocumentTreeShowListener;
import app.ui.listener.HomeRefreshListener;
import app.ui.listener.MainErrorClearingWatcher;
import app.ui.listener.PaymentDialogListener;
import app.ui.listener.QqGroupCallback;
import app.ui.listener.SupportLinkListener;
import app.ui.listener.UpdateCheckListener;
import app.ui.listener.QqNameDialogListener;
import app.ui.listener.Tab1ClickListener;
import app.ui.listener.Tab2ClickListener;
import app.ui.listener.UpdateClickListener;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import toolbox.ui.tools.listener.HtmlUtils;
import toolkit.imaging.TextBuilder.ImageProcessTask.StorageAccessHelper;

/**
 * Main screen: toolbar, drawer and the 首页, 功能 and 发现 pages. No anonymous classes here:
 * MainActivity$3 (the update check's answer) is a top-level class of that name.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Public so that the tab listeners, which get the activity, can close the drawer.
     */
    public DrawerLayout drawer;
    public ViewPager pager;
    /** The app's settings, e.g. the QQ number under "qq". */
    public static SharedPreferences prefs;
    /** The QQ nickname service's answer: "name" and "imgurl". */
    public HashMap<String, Object> userInfo;
    /** The update check's answer: "版本号", "更新地址" and "蓝奏云地址". */
    public HashMap<String, Object> infoMap;
    /** Access to the Android/data folder, granted through the system folder picker. */
    public StorageAccessHelper picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Static, so code without this activity can read settings; it is reassigned on each
        // onCreate.
        prefs = getSharedPreferences("main", MODE_PRIVATE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer);
        // The toggle links the toolbar's button to the drawer; syncState sets its icon to the
        // drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        pager = findViewById(R.id.viewPager);
        // The pager adapter is made for three pages, matching the three custom tab buttons.
        pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager(), 3));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);

        LinearLayout home = findViewById(R.id.tab_home), category = findViewById(R.id.tab_category), settings = findViewById(R.id.tab_settings);
        ImageView homeIcon = findViewById(R.id.tab_home_icon), categoryIcon = findViewById(R.id.tab_category_icon), settingsIcon = findViewById(R.id.tab_settings_icon);
        TextView homeText = findViewById(R.id.tab_home_text), categoryText = findViewById(R.id.tab_category_text), settingsText = findViewById(R.id.tab_settings_text);
        // Each listener restyles the tab it is given first as the selected one.
        home.setOnClickListener(new HomeRefreshListener(this, drawer, pager, home, category, settings, homeIcon, categoryIcon, settingsIcon, homeText, categoryText, settingsText));
        // Tab1ClickListener gets the category tab first, then home and settings, in the same order
        // as its icons and texts.
        category.setOnClickListener(new Tab1ClickListener(this, drawer, pager, category, home, settings, categoryIcon, homeIcon, settingsIcon, categoryText, homeText, settingsText));
        // Likewise, Tab2ClickListener gets settings first.
        settings.setOnClickListener(new Tab2ClickListener(this, drawer, pager, settings, home, category, settingsIcon, homeIcon, categoryIcon, settingsText, homeText, categoryText));
        findViewById(R.id.update_log).setOnClickListener(new UpdateClickListener(this));
        findViewById(R.id.drawer_header).setOnClickListener(v -> showQqDialog());
        // Holds the folder-access state; it is made in onCreate, before any result can arrive,
        // because onActivityResult uses it unguarded.
        picker = new StorageAccessHelper(this, 11);
        findViewById(R.id.check_update).setOnClickListener(new UpdateCheckListener(this));
        findViewById(R.id.donate).setOnClickListener(v -> showDonateDialog());
        findViewById(R.id.qq_group).setOnClickListener(v -> joinQqGroup());
        findViewById(R.id.support).setOnClickListener(new SupportLinkListener(this));
        findViewById(R.id.data_access).setOnClickListener(v -> showDataAccessDialog());
    }

    /** Fetches the version data; MainActivity$3 opens the update dialog when it is newer. */
    public void checkForUpdates() {
        // The address comes from the 配置链接 string resource.
        TextBuilder request = TextBuilder.newInstance(this, getString(R.string.配置链接));
        request.header("Charset", "UTF-8");
        request.callback = new MainActivity$3(this);
        // retry starts the request; the answer arrives in MainActivity$3.onResponse.
        request.retry();
    }

    /** Choose 支付宝, 微信 or QQ; PaymentDialogListener shows its image. */
    public void showDonateDialog() {
        String[] types = {"支付宝", "微信", "QQ"};
        // Set before showing because the dialog preselects item 0; otherwise 确定 with no tap would
        // use a stale type.
        HtmlUtils.payType = types[0];
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("捐赠")
                .setSingleChoiceItems(types, 0, (d, which) -> HtmlUtils.payType = types[which])
                .setPositiveButton("确定", null).setNegativeButton("取消", null).create();
        // The buttons exist only once the dialog is shown. Giving them their own listeners
        // replaces the default one, so the dialog closes only when the listener closes it.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PaymentDialogListener(this, dialog));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DismissDialogClickListener(dialog));
        });
        dialog.show();
    }

    /** Fetches the config; QqGroupCallback opens QQ's join page for its "群KEY". */
    public void joinQqGroup() {
        // The loading indicator is shown before the request starts; closing it is left to the
        // callback.
        HtmlUtils.showLoading(this);
        TextBuilder request = TextBuilder.newInstance(this, getString(R.string.配置链接));
        request.header("Charset", "UTF-8");
        request.callback = new QqGroupCallback(this);
        request.retry();
    }

    /** Asks for the Android/data folder; DocumentTreeShowListener wires the buttons. */
    public void showDataAccessDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Android/data 授权")
                .setMessage("在接下来的页面中选择“使用此文件夹”，以访问 Android/data 目录")
                .setPositiveButton("授权", null).setNegativeButton("取消", null).create();
        // The buttons are wired only once the dialog is shown, as in the donate dialog.
        dialog.setOnShowListener(new DocumentTreeShowListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its code or result code; picker decides whether it
        // is its own.
        picker.onActivityResult(requestCode, data);
    }

    /** The QQ number dialog; its buttons are wired by QqNameDialogListener once shown. */
    public void showQqDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_qq, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("QQ号").setView(view)
                .setPositiveButton("确定", null).setNegativeButton("取消", null).create();
        TextInputLayout layout = view.findViewById(R.id.qq_layout);
        ((TextInputEditText) view.findViewById(R.id.qq_input)).addTextChangedListener(new MainErrorClearingWatcher(this, layout));
        // The drawer header's avatar and nickname views are passed so that the listener can update
        // them from the lookup.
        dialog.setOnShowListener(new QqNameDialogListener(this, dialog, (TextInputEditText) view.findViewById(R.id.qq_input),
                layout, findViewById(R.id.avatar), findViewById(R.id.nickname)));
        dialog.show();
    }

    /** Loads the image at url into target, off the main thread; a missing address or a failed load leaves target as it is. */
    public void loadImage(String url, ImageView target) {
        // A new thread is used because OkHttp's execute blocks.
        new Thread(() -> {
            // try-with-resources closes the response. The request goes through
            // HostRedirect.redirect before it is sent.
            try (Response response = new OkHttpClient().newCall(HostRedirect.redirect(new Request.Builder().url(url).build())).execute()) {
                // decodeStream returns null for data that is not an image, which the next line
                // skips.
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                // Views may only be changed on the main thread, so the bitmap is posted there.
                if (bitmap != null) runOnUiThread(() -> target.setImageBitmap(bitmap));
            } catch (Exception ignored) {
            }
        }).start();
    }
}
