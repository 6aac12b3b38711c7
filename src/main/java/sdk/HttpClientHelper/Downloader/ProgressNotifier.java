/*
 * A Runnable that carries one progress report of a TextBuilder request: offset, total and isLast.
 * When run, it passes the report to the request's callback as onProgress. All values are final and
 * fixed at construction, so the object can be handed to another thread unchanged.
 */
package sdk.HttpClientHelper.Downloader;

import java.util.Objects;

public class ProgressNotifier implements Runnable {
  public final TextBuilder source;

  public final long offset, total;

  public final boolean isLast;

  public ProgressNotifier(TextBuilder source, long offset, long total, boolean isLast) {
    this.source = source;
    this.offset = offset;
    this.total = total;
    this.isLast = isLast;
  }

  @Override
  public void run() {
    // Throws NullPointerException when source is null; the progress goes to the request's callback.
    Objects.requireNonNull(source);
    // A request without a callback drops the report.
    if (source.callback != null) source.callback.onProgress(offset, total, isLast);
  }
}
