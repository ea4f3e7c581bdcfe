/*
 * Shows a project's code files in tabs inside a WebView page and lets the user copy, export or
 * download them. onCreate reads the URL list, flags and title from the intent extras, keeps any
 * ".zip" URL apart for the download menu item, and hands the other URLs to ProcessUrlsCoroutine in
 * the lifecycle scope. configureWebView sets up the WebView, registers JsBridge so page scripts
 * can call back into the activity, and loads the bundled playground page. Menu actions run
 * functions of the page's "app" object through evaluateJavascript.
 */
package info.belnolor.passwordgenerator.view.activities

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.chat.AppState
import app.chat.InterstitialAdManager
import app.listeners.TabbedCodeWebViewClient
import app.chat.AppUtils
import app.util.ActivityUtils
import info.belnolor.passwordgenerator.R
import info.belnolor.passwordgenerator.databinding.ActivityTabbedCodeBinding
import kotlinx.coroutines.launch

/**
 * An activity that displays a tabbed interface for viewing and running code
 * files. This activity acts as a host for the logic contained within a WebView.
 */
class TabbedCodeActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any early return, so the lifecycle overrides and
     * configureWebView can use it once onCreate has run.
     */
    lateinit var binding: ActivityTabbedCodeBinding

    var projectTitle: String? = null

    /**
     * Holds the last URL in the list that ends in ".zip", so with two zip URLs the later one wins;
     * a non-null value makes the download menu item visible.
     */
    var zipUrl: String? = null

    @JvmField var initData: String? = null

    val imageExtensions = listOf(".jpeg", ".jpg", ".png", ".webp", ".gif")

    data class CodeFile(val name: String, val content: String)

    data class WebAppConfig(
        val title: String,
        val files: List<CodeFile>,
        val isRunnable: Boolean,
        val isEditable: Boolean,
    )

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabbedCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to an empty list, not runnable, editable, and the title "Code
        // Project".
        val urls = intent.getStringArrayListExtra("EXTRA_URLS") ?: arrayListOf()
        val isRunnable = intent.getBooleanExtra("EXTRA_IS_RUNNABLE", false)
        val isEditable = intent.getBooleanExtra("EXTRA_IS_EDITABLE", true)
        val title = intent.getStringExtra("EXTRA_TITLE") ?: "Code Project"

        binding.toolbar.title = title
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // With no URLs the activity closes once the error dialog is dismissed, and the return
        // skips the ad flag and all loading.
        if (urls.isEmpty()) {
            showError(getString(R.string.error), "No code URLs found for this project.") {
                finish()
            }
            return
        }

        // Only sets the shared flag and logs; no ad is loaded here.
        if (!InterstitialAdManager.adLoaded) {
            Log.d("MyAdManager", "Dummy AdManager initialized for interstitial")
            InterstitialAdManager.adLoaded = true
        }

        val filesToFetch = mutableListOf<String>()

        // A zip URL is offered for download, all other URLs are fetched as code files
        for (url in urls) {
            // The suffix check is case-sensitive, so "demo.zip" becomes the download URL while
            // "demo.ZIP" is fetched as a code file.
            if (url.endsWith(".zip")) {
                zipUrl = url
            } else {
                filesToFetch.add(url)
            }
        }
        // Called after zipUrl may have changed, so the menu is rebuilt and onPrepareOptionsMenu
        // applies the new visibility.
        invalidateOptionsMenu() // Trigger onPrepareOptionsMenu to show/hide download icon

        // Start loading process
        binding.progressBar.visibility = View.VISIBLE
        // The coroutine belongs to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            ProcessUrlsCoroutine(this@TabbedCodeActivity, title, isRunnable, isEditable, filesToFetch).run()
        }
    }

    @SuppressLint(value = ["JavascriptInterface"])
    inner class JsBridge {
        @JavascriptInterface
        fun copyToClipboard(code: String) {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Code", code)
            clipboard.setPrimaryClip(clip)
            runOnUiThread { AppUtils.showToast(this@TabbedCodeActivity, getString(R.string.copied_to_clipboard)) }
        }

        /**
         * Only logs the received JSON and shows a toast; nothing is written or shared here.
         */
        @JavascriptInterface
        fun exportCode(allCodeJson: String) {
            // This just visually indicates the JS logic has been triggered.
            Log.d("Export", allCodeJson)
            runOnUiThread {
                AppUtils.showToast(this@TabbedCodeActivity, getString(R.string.preparing_export))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }



    /**
     * Runs ActivityUtils.afterBackPressed after the default back handling, then finishes the
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityUtils.afterBackPressed(this)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tabbed_code, menu)
        return true
    }

    /**
     * The download item appears only when a zip URL was found in onCreate.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_download)?.isVisible = zipUrl != null
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The WebView is first cleared and pointed at a blank page, and destroy comes last because the
     * view cannot be used after it.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webView.apply {
            clearHistory()
            clearCache(true)
            loadUrl("about:blank")
            onPause()
            removeAllViews()
            destroyDrawingCache()
            destroy()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {
                // AppState.errorShown picks the dialog: false shows the upgrade prompt that opens
                // UpgradeActivity, true shows instructions for running code.
                if (!AppState.errorShown) {
                    showAlertDialog(
                        getString(R.string.help),
                        "How do I edit code?\n\nEditing code is a premium feature. Please upgrade to unlock it.",
                        getString(R.string.upgrade)
                    ) {
                        startActivityWithList(UpgradeActivity::class.java, ArrayList())
                    }
                }else{
                    showOkDialog(
                        this,
                        getString(R.string.help),
                        "How do I run code?\n\n1. Simply type or paste and click run. \n2. You can view the result in the preview and console."
                    )
                }
            }

            R.id.action_copy -> {
                // Runs the page's copy function and ignores its result, since the callback is
                // null.
                binding.webView.evaluateJavascript("app.copyActiveCode();", null)
                return true
            }

            R.id.action_export -> {
                binding.webView.evaluateJavascript("app.exportAllCode();", null)
                return true
            }

            R.id.action_download -> {
                // Hands the zip URL to whatever app handles ACTION_VIEW for it; when zipUrl is
                // null nothing happens.
                zipUrl?.let { url ->
                    // Open the provided zip URL
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }
                return true
            }

        }
        // action_help has no return inside the when block, so it also reaches this call, as do all
        // unhandled items.
        return super.onOptionsItemSelected(item)
    }


    companion object {
        @JvmField var isInitialized = false

        /**
         * Registers JsBridge as "AndroidBridge", the name page scripts use to reach it, and
         * installs TabbedCodeWebViewClient for this activity.
         */
        fun configureWebView(activity: TabbedCodeActivity) {
            activity.binding.webView.apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.allowFileAccess = true
                settings.allowContentAccess = true

                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                webChromeClient = WebChromeClient()
                // Add the bridge
                addJavascriptInterface(activity.JsBridge(), "AndroidBridge")

                webViewClient = TabbedCodeWebViewClient(activity)

                // Load the playground page unless a page is already loaded, which is reloaded instead
                if (url == null || url == "about:blank") {
                    // A WebView with no URL or only the blank page gets the bundled playground
                    // page; any other loaded page is reloaded instead.
                    loadUrl("file:///android_asset/compilers/tabbed_playground.html")
                } else {
                    reload()
                }
            }
        }
    }
}
