package browser.web.chrome;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

public class ContextWebView extends WebView {
  public ContextWebView(Context context) {
    // Below API 23 the view gets a context made from a blank Configuration instead of the caller's
    // context.
    super(Build.VERSION.SDK_INT < 23 ? context.createConfigurationContext(new Configuration()) : context);
  }
}
