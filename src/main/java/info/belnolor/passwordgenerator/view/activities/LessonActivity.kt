/*
 * Displays one lesson as rendered markdown in a web view, always taking the first entry of
 * AppState.allCategories as that lesson. onCreate builds the view binding by hand, then reads
 * settings on a background coroutine to fill AppState's font, visibility, copy and colour fields.
 * Only after that, on the main thread, does it configure the view, attach the styler and client,
 * and start loading the README through openLesson. The same BooleanRef is handed to the delayed
 * LessonPageRunnable and to the LessonWebViewClient. The pause, stop and destroy callbacks hide
 * the progress animation or tear down the web view.
 */
package info.belnolor.passwordgenerator.view.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.jaredrummler.cyanea.Cyanea

import info.belnolor.lightprogress.LightProgress
import info.belnolor.passwordgenerator.App
import info.belnolor.passwordgenerator.R
import info.belnolor.passwordgenerator.view.custom.MyMarkdownView
import info.belnolor.supershapeview.view.SuperShapeLinearLayout
import info.belnolor.supershapeview.view.SuperShapeTextView

import app.callbacks.ClearClickListener
import app.base.BaseActivity
import app.base.IndexLoadCallback
import app.chat.AppConstants
import app.download.FileLoader
import com.kongzue.dialogx.dialogs.WaitDialog
import app.base.loadMarkdownContent
import app.chat.AppState
import app.chat.AppUtils
import app.chat.MarkdownStyler
import app.chat.SettingsPrefs
import app.databinding.LessonBinding
import handlers.CopyClickListener
import app.listeners.LessonPageRunnable
import app.listeners.LessonWebViewClient
import app.listeners.NavigationClickListener
import app.model.ProductItem
import app.model.VideoItem

import kotlin.jvm.internal.Ref

import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonActivity : BaseActivity() {
    /**
     * Filled from settings.readingList inside the background coroutine, so it stays empty until
     * that runs and is written off the main thread.
     */
    @JvmField var pageItems: List<ProductItem> = emptyList()

    lateinit var binding: LessonBinding
    /**
     * Divisor of the category count in the ceil expression below; with 1 the result equals
     * allCategories.size.
     */
    val pagesPerScreen = 1
    /**
     * Created on the main thread only when still null, so an existing styler is reused.
     */
    @JvmField var webListener: MarkdownStyler? = null

    companion object {
        /**
         * Every lookup into AppState.allCategories uses this index, so the activity shows the
         * first category.
         */
        const val START_INDEX = 0
        /**
         * Builds a new SettingsPrefs on each call.
         */
        fun getSettings(activity: LessonActivity) = SettingsPrefs(activity)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupFullscreenWindow()

        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root must be a ConstraintLayout or the cast below throws
        // ClassCastException.
        val view = layoutInflater.inflate(R.layout.lesson, null, false)
        val root = view as ConstraintLayout
        // Each required view is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.contentCard
        // missingId is set before each lookup, so when the block returns null it names the first
        // absent view; for example, a missing markdownView leaves missingId at R.id.markdownView.
        // contentCard and topCard are only checked for presence and are not stored in the binding.
        val boundViews = run {
            if (ViewBindings.findChildViewById<SuperShapeLinearLayout>(view, R.id.contentCard) == null) return@run null
            missingId = R.id.github
            val github = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.github) ?: return@run null
            missingId = R.id.headerTV
            val headerTV = ViewBindings.findChildViewById<SuperShapeTextView>(view, R.id.headerTV) ?: return@run null
            missingId = R.id.light
            val light = ViewBindings.findChildViewById<LightProgress>(view, R.id.light) ?: return@run null
            missingId = R.id.markdownView
            val markdownView = ViewBindings.findChildViewById<MyMarkdownView>(view, R.id.markdownView) ?: return@run null
            missingId = R.id.markdownViewTV
            val markdownViewTV = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.markdownViewTV) ?: return@run null
            missingId = R.id.menuImg
            val menuImg = ViewBindings.findChildViewById<ImageView>(view, R.id.menuImg) ?: return@run null
            missingId = R.id.moreBtn
            val moreBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.moreBtn) ?: return@run null
            missingId = R.id.topCard
            if (ViewBindings.findChildViewById<SuperShapeLinearLayout>(view, R.id.topCard) == null) return@run null
            LessonBinding(root, root, github, headerTV, light, markdownView, markdownViewTV, menuImg, moreBtn)
        }
        if (boundViews == null) {
            // getResourceName yields the full "package:type/name" form used in the message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = boundViews
        setContentView(root)


        val lessonLinks = getStringListExtra(intent)
        // Only the first link is checked: one containing "/md/" but not "/awesomes/" hides both
        // buttons, so ".../md/intro" hides them while ".../awesomes/md/x" keeps them.
        if (lessonLinks.isNotEmpty() && (lessonLinks[0].contains("/md/")
                    && lessonLinks[0].contains("/awesomes/").not())
        ) {
            binding.menuImg.visibility = View.GONE
            binding.moreBtn.visibility = View.GONE
        }
        // With no categories the dialog is shown and onCreate returns before the coroutine and
        // click listeners are set up, but binding is already assigned, so the later lifecycle
        // callbacks can still use it.
        if (AppState.allCategories.isEmpty()) {
            showDialogWithDefaults(
                this, "Empty",
                "Please go back and try again or contact us", null, 12
            )
            return
        }
        AppState.selectedItem = AppState.allCategories[START_INDEX]

        if (AppState.selectedItem.id.contains("tutorials.example") ||
            AppState.selectedItem.id.startsWith("https://") ||
            AppState.selectedItem.id.startsWith("sources/")
        ) {
            AppState.loadingFinished = false
        } else if (AppState.selectedItem.id.contains("/")) {
            AppState.loadingFinished = true
        }

        // The !! on name and category throws NullPointerException if either is null; channelId
        // falls back to the id when null or empty.
        val video = VideoItem().apply {
            id = AppState.allCategories[START_INDEX].id
            title = AppState.allCategories[START_INDEX].name!!
            category = AppState.allCategories[START_INDEX].category!!
            channelId =
                if (AppState.allCategories[START_INDEX].channelId.isNullOrEmpty().not()) {
                    AppState.allCategories[START_INDEX].channelId!!
                } else {
                    id
                }
        }


        binding.headerTV.text = video.title
        binding.headerTV.contentDescription = video.title



        AppState.sourceUrl = AppState.allCategories[START_INDEX].id.trim()

        // Settings are read on Dispatchers.Default; the AppState fields written here are read by
        // the main-thread block after withContext. lifecycleScope cancels the work when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            // "full_edition" sets errorShown, which selects the branch that applies the user's
            // stored settings; otherwise fixed defaults are applied and written back to settings.
            if (getSettings(this@LessonActivity).edition == "full_edition") {
                AppState.errorShown = true
            }
            val settings = SettingsPrefs(this@LessonActivity)
            pageItems = settings.readingList ?: emptyList()

            if (AppState.errorShown.not()) {
                AppState.fontWeight = "normal"
                AppState.isVisible = false
                AppState.copyEnabled = false
                // Masking with 0xffffff drops the alpha byte so the format always yields six hex
                // digits, e.g. 0xFF1E1E1E becomes "#1E1E1E".
                AppState.darkBackgroundColor = Cyanea.c_2.a().f().and(0xffffff)
                    .run { "#%06X".format(this) }
                getSettings(this@LessonActivity).darkBackgroundColor = AppState.darkBackgroundColor
                AppState.accentColor =
                    String.format("#%06X", Cyanea.c_2.a().a().and(0xffffff))
                getSettings(this@LessonActivity).accentColor = AppState.accentColor
                AppState.lightBackgroundColor = "#FAFAFA"
                getSettings(this@LessonActivity).lightBackgroundColor =
                    AppState.lightBackgroundColor
            } else {
                AppState.fontWeight = getSettings(this@LessonActivity).codeFont
                // True only when the base theme is DARK.
                AppState.isVisible = Cyanea.c_2.a().e() == Cyanea.BaseTheme.DARK
                AppState.copyEnabled = getSettings(this@LessonActivity).copyCode

                AppState.darkBackgroundColor = Cyanea.c_2.a().f().and(0xffffff)
                    .run { "#%06X".format(this) }
                AppState.accentColor = Cyanea.c_2.a().a().and(0xffffff)
                    .run { String.format("#%06X", this) }
                AppState.lightBackgroundColor = Cyanea.c_2.a().b().and(0xffffff)
                    .run { String.format("#%06X", this) }
                // The default dark theme gets a deeper page background
                if (AppState.lightBackgroundColor == "#303030" && AppState.darkBackgroundColor == "#1E1E1E"
                    && AppState.accentColor == "#29B6F6"
                ) {
                    AppState.lightBackgroundColor = "#040D12"
                }
                AppState.themeStylesheet = getSettings(this@LessonActivity).themeStylesheet
            }

            withContext(Dispatchers.Main) {
                // One BooleanRef instance is shared by the delayed runnable and the web view
                // client.
                val stopThread = Ref.BooleanRef()

                // Runs on the main looper 3000 ms after this point.
                Handler(Looper.getMainLooper()).postDelayed(
                    LessonPageRunnable(this@LessonActivity, stopThread), 3000
                )
                if (webListener == null) {
                    webListener = MarkdownStyler(this@LessonActivity)
                }
                binding.markdownView.setStyler(webListener)


                // Both branches above leave a "#RRGGBB" string here, which parseColor accepts.
                val color = Color.parseColor(AppState.lightBackgroundColor)
                binding.markdownView.setBackgroundColor(color)

                binding.markdownView.ready = false

                // These settings are applied before the client is attached and openLesson starts
                // loading, so the first page already uses them; LOAD_CACHE_ELSE_NETWORK serves a
                // cached copy even when it has expired.
                binding.markdownView.settings.javaScriptEnabled = true
                binding.markdownView.settings.allowFileAccess = true
                binding.markdownView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

                val webViewClient = LessonWebViewClient(this@LessonActivity, stopThread)
                binding.markdownView.webViewClient = webViewClient
                openLesson(
                    webView = binding.markdownView,
                    animationView = binding.light,
                    category = AppState.allCategories[START_INDEX]
                )
                // Links to other lessons are looked up in the lesson catalogue (AppState.categories),
                // read from the content server's categories.txt while the app has none.
                if (AppState.categories.isEmpty()) {
                    // Each call builds a fresh WaitDialog, flag and buffer for the callback.
                    FileLoader.load(this@LessonActivity, AppConstants.appUrl + "categories.txt", IndexLoadCallback("categories.txt",
                        this@LessonActivity, WaitDialog.build(), Ref.BooleanRef(), StringBuilder(), BaseActivity.MenuItem2(), false))
                }
                video.apply {
                    // removeSuffix strips a single trailing slash, so "a/b/" becomes "a/b".
                    if (channelId.endsWith("/")) {
                        channelId = channelId.removeSuffix("/")
                    }
                }
            }
        }

        ceil((AppState.allCategories.size / pagesPerScreen).toDouble())

        // Runs synchronously, before the coroutine, and uses the flag set from the id checks
        // above.
        if (AppState.loadingFinished) {
            binding.github.visibility = View.VISIBLE
        }


        binding.github.setOnClickListener(NavigationClickListener(this, 2))
        binding.moreBtn.setOnClickListener(ClearClickListener(3, this))

        binding.menuImg.setOnClickListener(CopyClickListener(2, this))
    }

    /** Starts the intent that views a link of the lesson; when no app can view it, says so and gives false. */
    fun startView(intent: Intent): Boolean = try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        AppUtils.showToast(this, "No app can open ${intent.dataString}")
        false
    }

    /** Shows the progress and fetches the lesson's README (or markdown file) into the view. */
    fun openLesson(webView: MyMarkdownView, animationView: LightProgress, category: ProductItem) {
        animationView.visibility = View.VISIBLE
        animationView.animator?.start()
        // The trimmed category id is passed along with "README.md" as the file to fetch.
        loadMarkdownContent(webView, animationView, category.id.trim(), category, "README.md", 0)
    }

    override fun onResume() {
        super.onResume()
        // When allCategories is empty (the early-return path in onCreate), indexing throws, and
        // the empty catch swallows it along with any other failure in this block.
        try {
            binding.headerTV.text = AppState.allCategories[START_INDEX].name
            binding.headerTV.contentDescription = AppState.allCategories[START_INDEX].name

            val action = AppState.errorMessage
            loadBackgroundImage(binding.bg, action)
            val topic = AppState.allCategories[START_INDEX].name
            // The page-view event is logged only when the lesson has a name.
            topic?.let {
                prepareAnalytics()
                App.logItemEvent("LessonActivity_page_view", topic, "LESSON")
            }
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        // Back first steps through the web view's own history; the header is cleared because it no
        // longer matches the page shown.
        if (binding.markdownView.canGoBack()) {
            binding.markdownView.goBack()
            binding.headerTV.text = ""
            binding.headerTV.contentDescription = ""
        } else {
            // Let the system handle the Back Button
            super.onBackPressed()
            // The activity is finished explicitly after the default back handling.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (binding.markdownView).apply {
            // History, cache and page are cleared before destroy(); the view must not be used
            // after this block.
            clearHistory()
            clearCache(true)
            loadUrl("about:blank")
            onPause()
            removeAllViews()
            destroyDrawingCache()
            destroy()
        }
    }

    override fun onPause() {
        // The progress animation is reset and hidden on every pause, and onResume does not show it
        // again.
        if (binding.light.isAnimating) {
            binding.light.reset()
        }
        if (binding.light.visibility == View.VISIBLE) {
            binding.light.visibility = View.GONE
        }
        super.onPause()
    }

    override fun onStop() {
        // Repeats the pause handling in case onStop is reached with the progress still running or
        // visible.
        if (binding.light.isAnimating) {
            binding.light.reset()
        }
        if (binding.light.visibility == View.VISIBLE) {
            binding.light.visibility = View.GONE
        }
        super.onStop()
    }
}
