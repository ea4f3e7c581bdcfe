/*
 * Loads one web page in a full-screen WebView and lets that page save images to the device.
 * onCreate reads the URL from the first entry of the intent's string list and sets up the WebView
 * with JavaScript and DOM storage. It registers this activity as the script object "Android" and
 * starts the load. The WebViewClient shares two fields with the class: every callback sets
 * pageLoaded, and pendingError holds the latest error text. A load start clears it, and a finished
 * load shows it in a dialog. saveImage runs when the page calls it, decoding a base64 image and
 * writing it through MediaStore.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.chat.AppUtils;
import app.databinding.PageBinding;
import com.kongzue.dialogx.dialogs.WaitDialog;
import app.results.ActivityResultHandler;
import app.results.LauncherCallback;
import app.util.ActivityUtils;

import info.belnolor.passwordgenerator.R;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.Objects;
import java.util.regex.Pattern;

public final class PageActivity extends BaseActivity {

	public final static int DEFAULT_VALUE = 0;
	
    /**
     * Set to true by every WebViewClient callback and never set back to false in this class.
     */
    public boolean pageLoaded;
    public PageBinding binding;
    /**
     * Empty means no error; any non-empty text makes onPageFinished show a dialog.
     */
    public String pendingError = "";

    public PageActivity() {
      // registerForActivityResult has to run before the activity reaches STARTED; the constructor
      // is early enough. Each call pairs a picker contract with a callback built on this activity.
      registerForActivityResult(new ActivityResultContracts.OpenDocument(), new LauncherCallback(this));
      registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultHandler(this));
      registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultHandler(this));
      registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultHandler(this));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
      // The window is set up and its decor background replaced before super.onCreate; a failure
      // loading the drawable is only logged, so the page still opens.
      setupFullscreenWindow();
      
      try {
      getWindow().getDecorView().setBackground(ContextCompat.getDrawable(this, R.drawable.bg));
      } catch (Exception e) {e.printStackTrace();}
      super.onCreate(savedInstanceState);
      View view = getLayoutInflater().inflate(R.layout.page, null, false);
      ConstraintLayout root = (ConstraintLayout) view;
      // The ID of the view looked up last is reported when a required view is missing
      int missingId = R.id.bottomLayout;
      PageBinding b = null;
      // Only headerTV, topCard and webView are kept in PageBinding; the other lookups only require
      // those views to exist.
      if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomLayout) != null) {
        missingId = R.id.contentCard;
        if ((SuperShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.contentCard) != null) {
          missingId = R.id.headerTV;
          SuperShapeTextView headerTV = (SuperShapeTextView) ViewBindings.findChildViewById(view, R.id.headerTV);
          if (headerTV != null) {
            missingId = R.id.menuImg;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.menuImg) != null) {
              missingId = R.id.nextBtn;
              if ((SuperShapeTextView) ViewBindings.findChildViewById(view, R.id.nextBtn) != null) {
                missingId = R.id.prevBtn;
                if ((SuperShapeTextView) ViewBindings.findChildViewById(view, R.id.prevBtn) != null) {
                  missingId = R.id.topCard;
                  SuperShapeLinearLayout topCard = (SuperShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.topCard);
                  if (topCard != null) {
                    missingId = R.id.webView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
                    if (webView != null) {
                      b = new PageBinding(root, headerTV, topCard, webView);
                    }
                  }
                }
              }
            }
          }
        }
      }
      if (b == null) {
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      binding = b;
      setContentView(root);
      var received = getStringListExtra(getIntent());
    
      // With no entries a toast is shown and onCreate returns, so the WebView is never set up and
      // nothing loads, while the activity stays open.
      if (received.isEmpty()) {
        AppUtils.showToast(this, getString(R.string.empty));
        return;
      }
    
      var url = received.get(0);
      b.headerTV.setText("..");
      b.topCard.setVisibility(View.GONE);
    
      WebView webView = binding.webView;
      // A transparent WebView lets the decor drawable set earlier show until the page paints.
      webView.setBackgroundColor(Color.TRANSPARENT);
      webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
      WebSettings ws = webView.getSettings();
      ws.setJavaScriptEnabled(true);
      ws.setDomStorageEnabled(true);
      // File URLs may load, but the next two settings stop script in a file page from reading
      // other file URLs or reaching any other origin.
      ws.setAllowFileAccess(true);
      ws.setAllowFileAccessFromFileURLs(false);
      ws.setAllowUniversalAccessFromFileURLs(false);
      ws.setBuiltInZoomControls(false);
      ws.setDisplayZoomControls(false);
      // The page is laid out at its viewport width and zoomed out to fit the screen width.
      ws.setUseWideViewPort(true);
      ws.setLoadWithOverviewMode(true);
      ws.setCacheMode(WebSettings.LOAD_DEFAULT);
      ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
      // The page calls saveImage through this bridge.
      webView.addJavascriptInterface(this, "Android");
    
      webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      // Returning false keeps every navigation inside this WebView instead of handing it to
      // another app; a null URL throws NullPointerException.
      Objects.requireNonNull(url);
      return false;
    }

    @Override
    public void onPageStarted(WebView web, String currentUrl, Bitmap favIcon) {
      pageLoaded = true;
      super.onPageStarted(web, currentUrl, favIcon);
      WaitDialog.show(getString(R.string.just_a_second));
      // Clearing here keeps an earlier load's error from being shown for this one; the wait dialog
      // stays up until a finish or error callback dismisses it.
      pendingError = "";
    }
    
      @Override
      public void onPageFinished(WebView web, String currentUrl) {
      pageLoaded = true;
      super.onPageFinished(web, currentUrl);
      WaitDialog.dismiss();
      
      // Example: a main-frame failure leaves its description here, so on finish the dialog gets
      // the URL and that text; a clean load leaves it empty and no dialog appears.
      if (pendingError.length() > 0) {
        showDialogWithDefaults(PageActivity.this, String.valueOf(currentUrl), pendingError, null, 12);
      }
    }
    
      @Override
      public void onReceivedError(WebView view, int code, String desc, String unusedFailingUrl) {
      pageLoaded = true;
      // This older callback records the description for any failure; String.valueOf turns a null
      // description into the text "null".
      pendingError = String.valueOf(desc);
      WaitDialog.dismiss();
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      pageLoaded = true;
      
      super.onReceivedError(view, request, error);
      // Only main-frame failures are recorded, so a broken image or script on a loaded page shows
      // no dialog. A null error becomes "null", four characters, which still counts as an error.
      if (request.isForMainFrame()) pendingError = String.valueOf(error != null ? error.getDescription() : null);
      WaitDialog.dismiss();
      }});
    
      webView.loadUrl(url);
      // pageLoaded is passed by value, so the method gets the flag as it is at this call, not
      // later changes made by the client callbacks.
      scheduleWebViewReload(pageLoaded, b.webView, url);
    }

    @JavascriptInterface
    public void saveImage(String base64Data, String fileName) {
    try {
    final String rx = "^data:image/[^;]+;base64,";
    // Removes a data URL prefix such as "data:image/webp;base64," so only the payload is decoded;
    // input without that prefix is left as is.
    var cleanBase64 = Pattern.compile(rx).matcher(base64Data).replaceAll("");
    var imageBytes = Base64.decode(cleanBase64, Base64.DEFAULT);

    var resolver = getApplicationContext().getContentResolver();
    // Android 10 and later name the primary external volume; older versions use the legacy
    // external images URI.
    var collection = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    
    var values = new ContentValues();
    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
    
    boolean jpg = StringsKt.endsWith(fileName, ".jpg", true);
    boolean png = StringsKt.endsWith(fileName, ".png", true);
    boolean webp = StringsKt.endsWith(fileName, ".webp", true);
    boolean avif = StringsKt.endsWith(fileName, ".avif", true);
    
    // Chosen only from the name's ending, ignoring case: "shot.PNG" gives image/png, while
    // "shot.gif" or a name with no ending falls back to image/jpeg. The bytes themselves are not
    // converted.
    var mimeType = jpg ? "image/jpeg"
    : (png ? "image/png" : (webp ? "image/webp" : (avif ? "image/avif" : "image/jpeg")));
    
    values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
    // On Android 10 and later the file goes under Pictures/ImageConverter, and IS_PENDING 1 keeps
    // it hidden from other apps until it is written.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    values.put(MediaStore.Images.Media.RELATIVE_PATH, 
    Environment.DIRECTORY_PICTURES + "/ImageConverter");
    values.put(MediaStore.Images.Media.IS_PENDING, 1);
    }
    
    boolean saved = false;
    // A null uri skips the write and leaves saved false, which leads to the IOException with the
    // message "Failed to create new MediaStore record." and then a toast.
    var uri = resolver.insert(collection, values);
    if (uri != null) {
    // The stream closes on every path; on a write error the half-made record is deleted and the
    // error goes to the outer catch.
    try (var stream = resolver.openOutputStream(uri)) {
    if (stream != null) stream.write(imageBytes);
    } catch (IOException e) {
    resolver.delete(uri, null, null);
    throw e;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    values.clear();
    // Setting IS_PENDING back to 0 makes the finished image visible to other apps.
    values.put(MediaStore.Images.Media.IS_PENDING, 0);
    resolver.update(uri, values, null, null);
    }
    
    AppUtils.showToast(this, "Image saved to Pictures/ImageConverter/" + fileName);
    saved = true;
    }
    
    if (!saved) throw new IOException("Failed to create new MediaStore record.");
    } catch (Exception e) {
    AppUtils.showToast(this, "Error saving image: " + e.getLocalizedMessage());
    }
    }
    
    @Override
    public void attachBaseContext(Context base) {
      // Inflation for this activity goes through ViewPump's wrapped context, so ViewPump
      // interceptors apply to its views.
      super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
  
    @Override
    public void onBackPressed() {
      super.onBackPressed();
      // Runs only after the default back handling has completed.
      ActivityUtils.afterBackPressed(this);
    }
}
