package com.ralverel.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private static void install(String packageName, String label, String sourceDir) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = sourceDir;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void choose(AppActivity screen, int row, int item) {
        ToolScreens.tapRow(screen, row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        ToolScreens.idle();
    }

    private static int row(AppActivity screen, String packageName) {
        for (int i = 0; i < screen.adapter.items.size(); i++) {
            if (screen.adapter.items.get(i).packageName.equals(packageName)) return i;
        }
        throw new AssertionError(packageName);
    }

    @Test
    public void menuCopiesExtractsAndSharesThePackage() throws Exception {
        File apk = File.createTempFile("base", ".apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        install("org.sample.notes", "便签", apk.getPath());
        AppActivity screen = ToolScreens.open("软件管理");
        int row = row(screen, "org.sample.notes");
        assertTrue(ToolScreens.shows(screen, "便签"));

        choose(screen, row, 0);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("org.sample.notes", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ToolScreens.shows(screen, "已将软件包名复制到剪切板"));

        choose(screen, row, 1);
        File copy = new File(Environment.getExternalStorageDirectory(), "馒头宝/安装包/便签_org.sample.notes.apk");
        for (long end = System.currentTimeMillis() + 5000; !ToolScreens.shows(screen, "提取成功") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ToolScreens.idle();
        }
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(ToolScreens.shows(screen, "已保存到：" + copy.getPath()));

        choose(screen, row, 2);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.mantou.app.fileprovider", stream.getAuthority());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        choose(screen, row, 3);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:org.sample.notes", details.getDataString());
    }

    @Test
    public void extractingAMissingPackageFileSaysSo() throws Exception {
        install("org.sample.gone", "已卸载", "/nonexistent/base.apk");
        AppActivity screen = ToolScreens.open("软件管理");
        choose(screen, row(screen, "org.sample.gone"), 1);
        for (long end = System.currentTimeMillis() + 5000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ToolScreens.idle();
        }
        assertEquals("提取失败", ShadowToast.getTextOfLatestToast());
    }
}
