package sdk.HttpClientHelper.Downloader.core;

import java.util.List;

public class LogQueue {
  /**
   * Both fields start null; LogWriter does nothing while entries is null.
   */
  public static List<LogEntry> entries;

  public static Thread         printThread;

  public static class LogEntry {
    public String   tag, message;

    public LogLevel level;

    public LogEntry(LogLevel ll, String tag, String message) {
      this.tag = tag;
      this.message = message;
      this.level = ll;
    }

    public enum LogLevel {
      INFO, ERROR
    }
  }
}
