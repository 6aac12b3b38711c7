/*
 * Records each File it is given in a shared list and broadcasts a media-scanner request for it
 * through the activity, so the Android media scanner indexes that file.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralverel.tool.NineActivity;

import java.io.File;
import java.util.ArrayList;

import async.TextBuilder.TextBuilder.functions.ValueConsumer;

public final class FileScanNotifier implements ValueConsumer
{

	@Override
	public final void accept(Object item) {
		final Activity activity=this.activity;
		final ArrayList scannedFiles=this.scannedFiles;
		final Object target=item;
		final NineActivity nineActivity=(NineActivity) activity;
		// The item must be a File, or the cast fails before anything is recorded; the list gets
		// the file before the broadcast is sent.
		final Uri uri=Uri.fromFile((File) item);scannedFiles.add(target);
		final Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		nineActivity.sendBroadcast(intent);
	}
	public final NineActivity activity;
	
	public final ArrayList scannedFiles;

	
	public FileScanNotifier(NineActivity activity, ArrayList scannedFiles)
	{
		this.activity = activity;
		this.scannedFiles = scannedFiles;
	}
	
}
