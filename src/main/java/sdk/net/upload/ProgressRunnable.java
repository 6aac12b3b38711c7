package sdk.net.upload;

import java.util.Objects;

public class ProgressRunnable implements Runnable {
  public final FileUploader source;

  public final long offset, total;

  public final boolean isLast;

  public ProgressRunnable(FileUploader source, long offset, long total, boolean isLast) {
    this.source = source;
    this.offset = offset;
    this.total = total;
    this.isLast = isLast;
  }

  @Override
  public void run() {
    // Only throws NullPointerException when source is null; the progress fields are not read here.
    Objects.requireNonNull(source);
  }
}
