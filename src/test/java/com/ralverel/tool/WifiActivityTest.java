package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WifiActivityTest {

    @Test
    public void copiesTheSavedPasswordWithTheGreenBanner() {
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"Home-5G\"";
        home.preSharedKey = "\"secret123\"";
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).addNetwork(home);

        WifiActivity wifi = ToolScreens.open("WiFi密码");
        assertTrue(ToolScreens.shows(wifi, "Home-5G"));
        ToolScreens.tapRow(wifi, 0);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 1, 1);
        ToolScreens.idle();

        ClipboardManager clipboard = (ClipboardManager) wifi.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("secret123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ToolScreens.shows(wifi, "已将密码复制到剪切板"));
    }
}
