package sdk.net.upload.http;

import O00oou165O00oou4c2u165.Oo0oOu186Oo0oOu842u186;
import O00oou165O00oou4c2u165.Ooo00u195Ooo00ue0au195;

import O0OOou168O0OOoua9au168.O0oo0u174O0oo0u1009u174_2;
import O0OOou168O0OOoua9au168.OOOou17aOOOou585u17a;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * A forwarding writer decorator.
 */
public abstract class ForwardingWriter extends Ooo00u195Ooo00ue0au195 {
  public final Ooo00u195Ooo00ue0au195 delegate;

  public O0OOou168O0OOoua9au168.   O00oou165O00oou4c2u165_2               buffered;

  /**
   * @param delegate wrapped decoratee
   */
  public ForwardingWriter(final Ooo00u195Ooo00ue0au195 delegate) {
    this.delegate = delegate;
  }

  @Override
  public void O000oŠO000o͗Š(final O0OOou168O0OOoua9au168.O00oou165O00oou4c2u165_2 source) throws IOException {
    // The counting wrapper is built once, around the first source, and reused on every later call.
    if (buffered == null) {
      CountingSink countingSink = new CountingSink(this, source);
      Logger logger = O0oo0u174O0oo0u1009u174_2.oOooOęoOooOၑę;
      buffered = new OOOou17aOOOou585u17a(countingSink);
    }
    // The delegate writes into the wrapper, which counts bytes through CountingSink.
    delegate.O000oŠO000o͗Š(buffered);
    // Flushing before returning pushes bytes held in buffered through to the sink.
    buffered.flush();
  }

  @Override
  public long oOooOęoOooOၑę() throws IOException {
    return this.delegate.oOooOęoOooOၑę();
  }

  @Override
  public Oo0oOu186Oo0oOu842u186 oOoooĚoOoooюĚ() {
    return this.delegate.oOoooĚoOoooюĚ();
  }

  /**
   * Called by CountingSink with the bytes written so far, this writer's length, and whether they
   * match.
   */
  public abstract void onProgress(long completed, long size, boolean done);
}
