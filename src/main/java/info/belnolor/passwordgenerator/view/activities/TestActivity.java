/*
 * Shows a full-screen page whose content is a bundled HTML file loaded into a WebView with
 * JavaScript enabled. onCreate prepares the window and decor background before calling
 * super.onCreate, then inflates the layout and checks each required child by ID in a fixed order.
 * If all are present it builds the binding and configures the views; otherwise it throws with the
 * name of the first absent ID. attachBaseContext wraps the context with ViewPump, and back presses
 * run the default handling first and then ActivityUtils.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.databinding.PageBinding;
import app.util.ActivityUtils;

import info.belnolor.passwordgenerator.R;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public final class TestActivity extends BaseActivity {

    /**
     * Binding holding the header, top card and WebView; it stays null unless onCreate finds every
     * required child.
     */
    public PageBinding b;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so the window is set up before the base activity does its
        // own creation work.
        setupFullscreenWindow();

        // A failure to load or set the background drawable is only printed, so the page still
        // opens without it.
        try {

            getWindow().getDecorView().setBackground(ContextCompat.getDrawable(this, R.drawable.bg));
        } catch (Exception e){
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root must be a ConstraintLayout or the cast below throws
        // ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.test, null, false);
        ConstraintLayout root = (ConstraintLayout) view;

        // Every required child must be present; the first missing one is reported by its ID
        int missingId = R.id.bottomLayout;
        // missingId is moved to each ID just before that ID is checked, so a failed check leaves
        // it naming the absent view. For example, if menuImg is absent, the first three checks
        // pass and the throw reports menuImg.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomLayout) != null) {
            missingId = R.id.contentCard;
            if ((SuperShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.contentCard) != null) {
                missingId = R.id.headerTV;
                SuperShapeTextView headerText = (SuperShapeTextView) ViewBindings.findChildViewById(view, R.id.headerTV);
                if (headerText != null) {
                    missingId = R.id.menuImg;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.menuImg) != null) {
                        missingId = R.id.nextBtn;
                        if ((SuperShapeTextView) ViewBindings.findChildViewById(view, R.id.nextBtn) != null) {
                            missingId = R.id.prevBtn;
                            if ((SuperShapeTextView) ViewBindings.findChildViewById(view, R.id.prevBtn) != null) {
                                missingId = R.id.topCard;
                                SuperShapeLinearLayout topCardLayout = (SuperShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.topCard);
                                if (topCardLayout != null) {
                                    missingId = R.id.webView;
                                    WebView webViewChild = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
                                    if (webViewChild != null) {
                                        // Only the root, header, top card and WebView go into the
                                        // binding; the other children are checked for presence
                                        // only.
                                        b = new PageBinding(root, headerText, topCardLayout, webViewChild);
                                        setContentView(root);

                                        // Force hardware acceleration
                                        WebView webView = b.webView;
                                        // A transparent WebView lets the decor background show
                                        // through behind the page.
                                        webView.setBackgroundColor(Color.TRANSPARENT);
                                        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                                        b.headerTV.setText("..");
                                        // GONE removes the top card from the layout, so it also
                                        // takes no space.
                                        b.topCard.setVisibility(View.GONE);
                                        WebSettings settings = b.webView.getSettings();
                                        settings.setJavaScriptEnabled(true);
                                        b.webView.loadUrl("file:///android_asset/public/index.html");
                                        // Returning here is the only way past the throw below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the ID, which makes the
        // message identify the view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void attachBaseContext(Context newBase)
    {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after the default back handling, which may already have begun finishing the
        // activity.
        ActivityUtils.afterBackPressed(this);
    }


    @Override
    public final void onResume() {
        super.onResume();


    }

}
