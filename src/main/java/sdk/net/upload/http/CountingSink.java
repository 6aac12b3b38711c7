package sdk.net.upload.http;

import O0OOou168O0OOoua9au168.O000ou160O000ou357u160_2;
import O0OOou168O0OOoua9au168.O0Ooou16bO0Ooou6d0u16b_2;
import O0OOou168O0OOoua9au168.Oo0oOu186Oo0oOu842u186;

import java.io.IOException;

/**
 * Reports the last know writing progress on the HTTP request.
 */
public class CountingSink extends O0Ooou16bO0Ooou6d0u16b_2 {
  public final ForwardingWriter forwarder;

  public long                      contentLength;

  public long                      written,
      lastReported    = 0L;

  public CountingSink(final ForwardingWriter forwarder, final Oo0oOu186Oo0oOu842u186 sink) {
    super(sink);
    this.forwarder = forwarder;
  }

  @Override
  public void o000OƢo000OཱƢ(final O000ou160O000ou357u160_2 source, final long byteCount) throws IOException {
    super.o000OƢo000OཱƢ(source, byteCount);
    // The length is asked for on the first write and again on each write while it stays 0.
    if (contentLength == 0) contentLength = forwarder.oOooOęoOooOၑę();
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
