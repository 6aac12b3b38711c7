package sdk.HttpClientHelper.Downloader.core;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

import java.io.IOException;

/**
 * A forwarding writer decorator.
 */
public abstract class ForwardingWriter extends RequestBody {
  public final RequestBody delegate;

  public BufferedSink               buffered;

  /**
   * @param delegate wrapped decoratee
   */
  public ForwardingWriter(final RequestBody delegate) {
    this.delegate = delegate;
  }

  @Override
  public void writeTo(final BufferedSink source) throws IOException {
    // Each write, as on a retry, gets its own counting wrapper around the sink it was given.
    CountingSink countingSink = new CountingSink(this, source);
    buffered = Okio.buffer(countingSink);
    // The delegate writes into the wrapper, which counts bytes through CountingSink.
    delegate.writeTo(buffered);
    // Flushing before returning pushes bytes held in buffered through to the sink.
    buffered.flush();
  }

  @Override
  public long contentLength() throws IOException {
    return this.delegate.contentLength();
  }

  @Override
  public MediaType contentType() {
    return this.delegate.contentType();
  }

  /**
   * Called by CountingSink with the bytes written so far, this writer's length, and whether they
   * match.
   */
  public abstract void onProgress(long completed, long size, boolean done);
}
