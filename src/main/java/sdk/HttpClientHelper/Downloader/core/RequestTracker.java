package sdk.HttpClientHelper.Downloader.core;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequestTracker {
  public static String                         serverUrl = "";

  public HashMap<HttpUrl, List<Cookie>> cookies    = new HashMap<>();

  public static List<TrackedRequest>              requests;

  public void addRequest(TrackedRequest info) {
    // Locks the class because requests is static and shared by every instance; the list is created
    // on first add.
    synchronized (RequestTracker.class) {
      if (requests == null) requests = new ArrayList<>();
      requests.add(info);
    }
  }

  public void removeRequest(TrackedRequest info) {
    synchronized (RequestTracker.class) {
      // No-op for a null info or an empty list; TrackedRequest keeps Object equality, so only the
      // same instance is removed.
      if (requests != null && !requests.isEmpty())
        if (info != null) requests.remove(info);
    }
  }
}
