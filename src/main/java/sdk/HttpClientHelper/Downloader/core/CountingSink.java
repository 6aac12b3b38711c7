package sdk.HttpClientHelper.Downloader.core;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import java.io.IOException;

/**
 * Reports the last know writing progress on the HTTP request.
 */
public class CountingSink extends ForwardingSink {
  public final ForwardingWriter forwarder;

  public long                      contentLength;

  public long                      written,
      lastReported    = 0L;

  public CountingSink(final ForwardingWriter forwarder, final Sink sink) {
    super(sink);
    this.forwarder = forwarder;
  }

  @Override
  public void write(final Buffer source, final long byteCount) throws IOException {
    super.write(source, byteCount);
    // The length is asked for on the first write and again on each write while it stays 0.
    if (contentLength == 0) contentLength = forwarder.contentLength();
    written += byteCount;
    // Zero-byte writes leave written unchanged, so they send no callback.
    if (lastReported < written) {
      // done is true when written equals contentLength: a 100-byte body in writes of 60 and 40
      // reports (60,100,false), then (100,100,true).
      forwarder.onProgress(written, this.contentLength, this.contentLength == this.written);
      lastReported = written;
    }
  }
}
