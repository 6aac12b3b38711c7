/*
 * Checks the jobs in MainActivity's drawer. Each test starts StandInServer and builds a fresh
 * MainActivity. The update check shows a toast right away, then may open an update dialog whose
 * button downloads a package and starts an installer intent. One test registers its own handler
 * for the host so the answer reports version 1, and the handler is removed after every test. Other
 * tests cover the donate choice and its image dialog, the group join link, the support page, the
 * folder-tree grant with its persisted permission, and the error on the header's input.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import server.StandInServer;

/** MainActivity's drawer jobs: update, donate, QQ group, support, Android/data access, the QQ input. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {
    /**
     * Rebuilt before every test, so no state carries over between them.
     */
    MainActivity main;

    @Before
    public void open() throws Exception {
        StandInServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void close() {
        // Drops a handler a test may have registered, so the next test gets the default answer
        // again.
        StandInServer.HOSTS.remove("mantou.example");
    }

    static AlertDialog shown() {
        // Idles first so a dialog posted by the click is already showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    AlertDialog checkForUpdate() throws Exception {
        main.findViewById(R.id.check_update).performClick();
        // The toast appears at once on every check, even when an update dialog follows.
        assertEquals("当前已是最新版", ShadowToast.getTextOfLatestToast());
        // The dialog opens only after the background check posts back, so the test waits for it.
        MainDrawerJobsTest.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionDownloadsAndOpensTheInstaller() throws Exception {
        AlertDialog dialog = checkForUpdate();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button opens the update page and leaves the dialog open for the download
        // button.
        assertEquals("https://mantou.example/update/", shadowOf(main).getNextStartedActivity().getData().toString());

        Button button = dialog.findViewById(R.id.update_button);
        List<String> texts = new ArrayList<>();
        // Records each text the button shows, since the intermediate texts pass too quickly to
        // poll.
        button.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { texts.add(s.toString()); }
        });
        button.performClick();
        // "安装" is the last text, shown once the download is done.
        MainDrawerJobsTest.await(() -> "安装".contentEquals(button.getText()));
        // "请稍等" comes first, before any progress text.
        assertEquals("请稍等", texts.get(0));
        assertTrue(texts.toString(), texts.contains("下载中-100％"));
        assertEquals(View.GONE, ((ProgressBar) dialog.findViewById(R.id.update_progress)).getVisibility());

        File apk = new File(Environment.getExternalStorageDirectory(), "馒头宝/馒头宝.apk");
        // Files.mismatch returns -1 when the two files are equal byte for byte, so any value below
        // zero means a full copy.
        assertTrue(Files.mismatch(apk.toPath(), new File(StandInServer.DATA, "mantou.example/update/mantou.apk").toPath()) < 0);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is opened through a content provider with this authority, not as a plain
        // file path.
        assertEquals("com.mantou.app.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/馒头宝/馒头宝.apk"));
    }

    @Test
    public void forcedUpdateNoExits() throws Exception {
        AlertDialog dialog = checkForUpdate();
        // Declining finishes the activity, so the update cannot be skipped.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void upToDateShowsOnlyTheToast() throws Exception {
        AtomicBoolean served = new AtomicBoolean();
        StandInServer.HOSTS.put("mantou.example", (exchange, dir) -> {
            // The answer reports version 1 with empty addresses.
            StandInServer.send(exchange, 200, "application/json", "{\"版本号\":1,\"更新地址\":\"\",\"蓝奏云地址\":\"\"}");
            served.set(true);
        });
        main.findViewById(R.id.check_update).performClick();
        assertEquals("当前已是最新版", ShadowToast.getTextOfLatestToast());
        // Waits until the handler answered and MainActivity parsed the answer into infoMap.
        MainDrawerJobsTest.await(() -> served.get() && main.infoMap != null);
        assertEquals(1, ((Number) main.infoMap.get("版本号")).intValue());
        // No update dialog appears for version 1.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void donateShowsTheChosenImage() {
        main.findViewById(R.id.donate).performClick();
        AlertDialog choice = shown();
        // Selects the second choice in the list before confirming.
        shadowOf(choice.getListView()).performItemClick(1);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog qr = shown();
        // The image opens in a new dialog, and the choice dialog closes.
        assertNotSame(choice, qr);
        assertFalse(choice.isShowing());
        GradientDrawable image = (GradientDrawable) ((ImageView) qr.findViewById(R.id.tp1)).getDrawable();
        // The tp1 view holds a GradientDrawable whose colour identifies the chosen entry.
        assertEquals(0xFF07C160, image.getColor().getDefaultColor());

        main.findViewById(R.id.donate).performClick();
        AlertDialog again = shown();
        // The negative button closes the choice without opening anything.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void qqGroupOpensTheJoinLinkWithTheKey() throws Exception {
        main.findViewById(R.id.qq_group).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent[] opened = new Intent[1];
        // The link is fetched in the background, so the test waits for the started activity.
        MainDrawerJobsTest.await(() -> (opened[0] = shadow.getNextStartedActivity()) != null);
        assertTrue(opened[0].getData().toString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        // The link ends with the URL-encoded k parameter that carries the key.
        assertTrue(opened[0].getData().toString().endsWith("%26k%3Dstandin0group0key"));
        // The loading indicator held by HtmlUtils.httpClient is closed once the link opens.
        assertFalse(toolbox.ui.tools.listener.HtmlUtils.httpClient.isShowing());
    }

    @Test
    public void supportOpensTheBrowserOnTheStandInPage() {
        main.findViewById(R.id.support).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        // The page address travels in the "网址" extra.
        assertEquals("https://mantou.example/feedback.html", opened.getStringExtra("网址"));
    }

    @Test
    public void dataAccessAsksForTheTreeAndKeepsTheGrant() {
        main.findViewById(R.id.data_access).performClick();
        AlertDialog dialog = shown();
        // Confirming closes the explanation dialog and starts the folder picker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.getAction());
        // Request code 11 is how the result is matched back to this request.
        assertEquals(11, asked.requestCode);
        Uri initial = asked.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // The picker starts at the Android/data document of the primary volume.
        assertEquals("primary:Android/data", DocumentsContract.getDocumentId(initial));

        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        // The result carries the read-grant flag, which lets the screen persist access to the
        // tree.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        // The grant is persisted, so it survives restarts.
        assertEquals(tree, main.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    @Test
    public void typingClearsTheQqError() {
        main.findViewById(R.id.drawer_header).performClick();
        AlertDialog dialog = shown();
        TextInputLayout layout = dialog.findViewById(R.id.qq_layout);
        // Confirming with an empty input turns the error on.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(layout.isErrorEnabled());
        ((TextInputEditText) dialog.findViewById(R.id.qq_input)).setText("1");
        assertFalse(layout.isErrorEnabled());
    }
}
