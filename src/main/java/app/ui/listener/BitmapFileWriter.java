package app.ui.listener;

import android.graphics.Bitmap;

import com.ralverel.tool.NineActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import async.TextBuilder.TextBuilder.functions.FunctionFn;

/**
 * Saves one bitmap as a JPEG in directory and returns the written File.
 */
public final class BitmapFileWriter implements FunctionFn
{
    public final File directory;
	public final String fileNamePrefix;
	public final NineActivity activity;

	@Override
	public final Object apply(Object input) throws IOException{
		NineActivity activity=this.activity;
		File directory=this.directory;
		String prefix=this.fileNamePrefix;
		// The file number is the bitmap's 1-based position in activity.gridBitmaps, so index 2 gives
		// prefix_3.jpg. A bitmap not in the list gets -1 and so prefix_0.jpg.
		Bitmap bitmap=(android.graphics.Bitmap) input;int i=activity.gridBitmaps.indexOf(bitmap);
		File output = new File(directory, prefix + "_" + String.valueOf(i + 1) + ".jpg");
		OutputStream stream= new FileOutputStream(output);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		stream.close();
		return output;
	}
	
	public BitmapFileWriter(NineActivity activity, File directory, String fileNamePrefix)
	{
		this.activity = activity;
		this.directory = directory;
		this.fileNamePrefix = fileNamePrefix;
	}
	
}
