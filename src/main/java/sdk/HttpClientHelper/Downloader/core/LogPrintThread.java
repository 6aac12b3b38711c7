/*
 * A worker thread that empties LogQueue.entries from the head into Android's log: INFO entries go
 * to Log.i and ERROR entries to Log.e. Entries with any other level are removed without being
 * logged. After the drain it clears LogQueue.printThread.
 */
package sdk.HttpClientHelper.Downloader.core;

import android.util.Log;

public final class LogPrintThread extends Thread {
  @Override
  public void run() {
    if (LogQueue.entries != null) {
      // Drains entries from the head until the list is empty.
      while (!LogQueue.entries.isEmpty()) {
        LogQueue.LogEntry le = LogQueue.entries.get(0);
        if (le != null) {
          switch (le.level) {
          case INFO:
            // A null tag is logged as ">>>" and a null message as an empty string.
            Log.i(le.tag != null ? le.tag : ">>>", le.message != null ? le.message : "");
            break;
          case ERROR:
            Log.e(le.tag != null ? le.tag : ">>>", le.message != null ? le.message : "");
            break;
          default:
            break;
          }
          // remove(le) removes the entry object that was just handled.
          LogQueue.entries.remove(le);
        }
      }
      // printThread is cleared only after a drain, never when entries is null.
      LogQueue.printThread = null;
    }
  }
}
