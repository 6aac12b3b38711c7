/*
 * Pairs a request URL with a parameter string, given directly or read from a ParamMap when the
 * object is built.
 */
package sdk.HttpClientHelper.Downloader.core;

public class TrackedRequest {
  public TrackedRequest(String url, ParamMap request) {
    this.url = url;
    // The parameter is read once here; a null request throws NullPointerException.
    this.parameter = request.getParameter();
  }

  public TrackedRequest(String url, String parameter) {
    this.url = url;
    this.parameter = parameter;
  }

  /**
   * Both fields are public and non-final, so callers can reassign them after construction.
   */
  public String url, parameter;

  @Override
  public String toString() {
    return "TrackedRequest{" + "url='" + url + '\'' + ", parameter='" + parameter + '\'' + '}';
  }
}
