/*
 * Opens the notepad tool, follows its open button to Note1Activity, and checks the editor WebView.
 * It must first load editor.html from the assets. Bold, italic and strike-through then send their
 * RE call as a javascript: URL, while underline goes through evaluateJavascript, so each is read
 * from its own ShadowWebView record. Toolbar back finishes both screens.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import com.mantou.app.R;

@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    @Test
    public void formatButtonsRunTheEditorsCalls() {
        NoteActivity notes = ToolScreens.open("记事本");
        notes.findViewById(R.id.note_open).performClick();
        Intent open = shadowOf(notes).getNextStartedActivity();
        assertEquals(Note1Activity.class.getName(), open.getComponent().getClassName());

        Note1Activity note = Robolectric.buildActivity(Note1Activity.class, open).setup().get();
        // Note1Activity's httpClient is the editor WebView. Its shadow keeps the last loaded URL
        // and the last evaluated script apart.
        ShadowWebView editor = shadowOf(note.httpClient);
        assertEquals("file:///android_asset/editor.html", editor.getLastLoadedUrl());
        note.findViewById(R.id.bold).performClick();
        assertEquals("javascript:RE.setBold();", editor.getLastLoadedUrl());
        note.findViewById(R.id.italic).performClick();
        assertEquals("javascript:RE.setItalic();", editor.getLastLoadedUrl());
        note.findViewById(R.id.strike).performClick();
        assertEquals("javascript:RE.setStrikeThrough();", editor.getLastLoadedUrl());
        note.findViewById(R.id.underline).performClick();
        // Underline is read from getLastEvaluatedJavascript, not getLastLoadedUrl like the others.
        assertEquals("javascript:RE.setUnderline();", editor.getLastEvaluatedJavascript());

        // ToolScreens.toolbarBack presses each screen's toolbar back, and the screen must be
        // finishing afterwards.
        ToolScreens.toolbarBack(note);
        assertTrue(note.isFinishing());
        ToolScreens.toolbarBack(notes);
        assertTrue(notes.isFinishing());
    }
}
