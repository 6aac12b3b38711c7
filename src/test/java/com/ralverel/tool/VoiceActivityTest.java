package com.ralverel.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.DocumentsContract;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void shareStorage() {
        TreeDocumentsProvider.root = temp.getRoot();
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.android.externalstorage.documents";
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        ContentProviderController.of(new TreeDocumentsProvider()).create(info);
    }

    private VoiceActivity openGranted() {
        VoiceActivity voice = ToolScreens.open("QQ语音");
        Intent ask = shadowOf(voice).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, ask.getAction());
        Intent granted = new Intent().setData(Uri.parse(VoiceActivity.TREE))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        shadowOf(voice).receiveResult(ask, Activity.RESULT_OK, granted);
        ToolScreens.idle();
        return voice;
    }

    private static void await(VoiceActivity voice) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ToolScreens.idle();
        }
    }

    @Test
    public void putsTheChosenVoiceInPlaceOfTheNewest() throws Exception {
        voiceFolder("10001");
        File older = write("10001", "a.amr", "OLD", 1000), newest = write("10001", "b.amr", "NEWEST", 2000);
        VoiceActivity voice = openGranted();
        voice.preferences.edit().putString("qq", "10001").commit();
        voice.load();
        assertEquals(2, ToolScreens.list(voice).getAdapter().getItemCount());

        ToolScreens.tapRow(voice, 0);
        await(voice);
        assertEquals("替换成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals("OLD".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(newest.toPath()));
        assertArrayEquals("OLD".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(older.toPath()));
    }

    @Test
    public void aVoiceGoneFromTheFolderIsNotPutInPlace() throws Exception {
        voiceFolder("10002");
        File gone = write("10002", "a.amr", "GONE", 1000), newest = write("10002", "b.amr", "NEWEST", 2000);
        VoiceActivity voice = openGranted();
        voice.preferences.edit().putString("qq", "10002").commit();
        voice.load();
        gone.delete();
        ToolScreens.tapRow(voice, 0);
        await(voice);
        assertEquals("替换失败", ShadowToast.getTextOfLatestToast());
        assertArrayEquals("NEWEST".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(newest.toPath()));
    }

    private File folder;

    private void voiceFolder(String qq) {
        String path = new VoiceActivityPath(qq).path;
        folder = new File(temp.getRoot(), "Android/data/" + path);
        folder.mkdirs();
    }

    private File write(String qq, String name, String text, long modified) throws Exception {
        File f = new File(folder, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        f.setLastModified(modified);
        // The document's streams (Robolectric's resolver opens no file descriptors of a provider).
        Uri doc = DocumentsContract.buildDocumentUriUsingTree(Uri.parse(VoiceActivity.TREE), "primary:Android/data/" + new VoiceActivityPath(qq).path + name);
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.registerInputStreamSupplier(doc, () -> open(() -> new FileInputStream(f)));
        resolver.registerOutputStreamSupplier(doc, () -> open(() -> new FileOutputStream(f)));
        return f;
    }

    interface Opener<T> {
        T open() throws IOException;
    }

    private static <T> T open(Opener<T> opener) {
        try {
            return opener.open();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The folder the screen builds for a QQ number (today's date). */
    private static final class VoiceActivityPath {
        final String path;

        VoiceActivityPath(String qq) {
            java.util.Date now = new java.util.Date();
            path = "com.tencent.mobileqq/Tencent/MobileQQ/" + qq + new java.text.SimpleDateFormat("yyyyMM").format(now) + "/"
                    + new java.text.SimpleDateFormat("dd").format(now).replaceAll("^0*", "") + "/";
        }
    }
}
