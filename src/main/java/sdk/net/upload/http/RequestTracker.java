package sdk.net.upload.http;

import O00oou165O00oou4c2u165.O0o0ou16fO0o0ou37bu16f_2;
import O00oou165O00oou4c2u165.Oo0OOu182Oo0OOub90u182;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequestTracker {
  public static String                         defaultTag = "";

  public HashMap<Oo0OOu182Oo0OOub90u182, List<O0o0ou16fO0o0ou37bu16f_2>> handlers   = new HashMap<>();

  public static List<RequestInfo>              requests;

  public void addRequest(RequestInfo info) {
    // Locks the class because requests is static and shared by every instance; the list is created
    // on first add.
    synchronized (RequestTracker.class) {
      if (requests == null) requests = new ArrayList<>();
      requests.add(info);
    }
  }

  public void removeRequest(RequestInfo info) {
    synchronized (RequestTracker.class) {
      // No-op for a null info or an empty list; RequestInfo keeps Object equality, so only the
      // same instance is removed.
      if (requests != null && !requests.isEmpty())
        if (info != null) requests.remove(info);
    }
  }
}
