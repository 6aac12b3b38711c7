/*
 * Runs once a save finishes: it swaps the activity's loading view for its notice view and shows
 * the saved file's absolute path as HTML text.
 */
package app.ui.listener;

import android.text.Html;
import android.view.View;

import com.ralverel.tool.NineActivity;

import java.io.File;
import java.util.ArrayList;

import async.TextBuilder.TextBuilder.functions.ActionFn;

public final class HtmlSavedNotice implements ActionFn
{
    public final File savedFile;
	public final ArrayList images;
	public final NineActivity activity;

	@Override
	public final void run()
	{
        final NineActivity i=this.activity;
		File outputFile=this.savedFile;
		ArrayList images=this.images;
		// Hiding the loading view and showing the notice view together replaces one with the other
		// in the same spot.
		i.loadingView.setVisibility(View.GONE);
		// Html.fromHtml parses the font tags, so the path is shown in its own color, set apart
		// from the fixed label around it.
		i.noticeView.setVisibility(View.VISIBLE);i.noticeText.setText(Html.fromHtml("<font color=\"#868686\">切片已保存在</font><font color=\"#5187f4\">"+outputFile.getAbsolutePath()+"</font><font color=\"#868686\"></font>"));
		// The image list is stored as the notice text's tag, so it can be read back from that
		// view.
		i.noticeText.setTag(images);
	}

	public HtmlSavedNotice(NineActivity activity, File savedFile, ArrayList images)
	{
		this.activity = activity;
		this.savedFile = savedFile;
		this.images = images;
	}
	
}
