package sdk.net.upload.http;

public class RequestInfo {
  public RequestInfo(String url, RequestParams request) {
    this.url = url;
    // The parameter is read once here; a null request throws NullPointerException.
    this.parameter = request.getParameter();
  }

  public RequestInfo(String url, String parameter) {
    this.url = url;
    this.parameter = parameter;
  }

  public String url, parameter;

  @Override
  public String toString() {
    return "RequestInfo{" + "url='" + url + '\'' + ", parameter='" + parameter + '\'' + '}';
  }
}
