package sdk.HttpClientHelper.Downloader.exception;

/** No answer came within the request's timeout. */
public class RequestTimeoutException extends Exception {
}
