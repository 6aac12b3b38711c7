/*
 * Maps a File to its MediaStore image content Uri by querying the external images table for a row
 * whose _data column equals the file's absolute path.
 */
package app.ui.listener;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralverel.tool.NineActivity;

import java.io.File;

import async.TextBuilder.TextBuilder.functions.FunctionFn;

public final class ImageUriFunction implements FunctionFn {
	public final NineActivity activity;

	// Looks up the content Uri of an image file in the media store, or null if it is not indexed
	@Override
	public final Object apply(Object obj) {
		Uri uri;
		NineActivity nineActivity = activity;
		File file = ((File) obj);
		Cursor query = nineActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, "_data=?", new String[]{file.getAbsolutePath()}, null);
		// A null cursor and a cursor with no matching row both give null, and the cursor is closed
		// in either case.
		if (query == null || query.getCount() == 0) {
			if (query != null) {
				query.close();
			}
			uri = null;
		} else {
			query.moveToFirst();
			int i = query.getInt(query.getColumnIndex("_id"));
			query.getString(query.getColumnIndex("_data"));
			query.close();
			// Builds the Uri from the first matching row's id, so id 42 gives EXTERNAL_CONTENT_URI
			// followed by /42.
			uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/" + i);
		}
		return uri;
	}

	public ImageUriFunction(NineActivity nineActivity) {
		activity = nineActivity;
	}
}
