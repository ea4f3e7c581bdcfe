/*
 * Shows a full-screen message screen whose image, title, text and up to two buttons come from the
 * launching intent's extras. onCreate builds the view binding by hand, fills the views and reads
 * the "_ACTION" extra once; both click handlers receive that value. The handlers choose a branch
 * from that action and from whether the header text equals one of several string resources. The
 * shared AppState fields errorMessage, errorShown and pageTitle decide whether back and destroy
 * clear the stored message, and which way several buttons go.
 */
package info.belnolor.passwordgenerator.view.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView

import com.jaredrummler.cyanea.Cyanea
import com.jaredrummler.cyanea.prefs.CyaneaSettingsActivity

import info.belnolor.passwordgenerator.App
import info.belnolor.passwordgenerator.R
import info.belnolor.supershapeview.view.SuperShapeTextView

import anim.Transitions
import app.base.BaseActivity
import app.chat.ActivityHolder
import app.chat.AppState
import app.chat.ConsentHelper
import app.chat.ConsentUpdateListener
import app.chat.SettingsPrefs
import databinding.MessageBinding
import app.rating.mail.EmailAppChooser
import app.rating.preference.MailSettings
import rating.RatingDialogBuilder
import readmore.ReadMoreText
import com.google.android.play.core.review.testing.FakeReviewManager
import app.listeners.DialogClickListener
import app.listeners.PlaygroundActivityBase
import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList

class MessageActivity : BaseActivity() {
    /**
     * Assigned in onCreate before either click listener is set; both handlers read header and
     * button text through it.
     */
    lateinit var binding: MessageBinding

    companion object {
        const val ZERO = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, so the window settings are in place
        // before any content is attached.
        setupFullscreenWindow()
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root's layout params come from setContentView; the cast
        // throws ClassCastException if the root is not a RelativeLayout.
        val rootView = layoutInflater.inflate(R.layout.message, null, false)
        val bg = rootView as RelativeLayout

        // Looks up a child view that the layout must contain
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val cancelTV = findRequiredView<SuperShapeTextView>(R.id.cancelTV)
        val headerTV = findRequiredView<SuperShapeTextView>(R.id.headerTV)
        // The result is not kept, but the lookup still makes inflation fail when the layout lacks
        // this child.
        findRequiredView<LinearLayoutCompat>(R.id.linearLayout)
        val mImg = findRequiredView<ShapedImageView>(R.id.mImg)
        val msgTV = findRequiredView<AppCompatTextView>(R.id.msgTV)
        val okTV = findRequiredView<SuperShapeTextView>(R.id.okTV)
        // The same root view fills both the root and the bg slots of the binding.
        binding = MessageBinding(bg, bg, cancelTV, headerTV, mImg, msgTV, okTV)
        setContentView(bg)


        // The shared errorMessage doubles as the background source here; the cancel handler with
        // action BACKGROUND saves this same value as the stored background.
        val mPointsHearted = AppState.errorMessage
        loadBackgroundImage(binding.bg, mPointsHearted)

        // Starts as "" rather than null, so if the try block throws before "_ACTION" is read, the
        // handlers still get a non-null action and handleOkClick still logs.
        var _action: String? = ""

        try
        {
            // An explicit image id wins; with 0 (the default), only the "SUCCESS" type sets the
            // thumbs image, and any other type keeps the layout's own image.
            val icon = intent.getIntExtra("_IMAGE",0)
            val message_type = intent.getStringExtra("_MESSAGE_TYPE")

            if(icon != 0) {
                binding.mImg.setImageResource(icon)
            } else {
                if (message_type == "SUCCESS") {
                    binding.mImg.setImageResource(R.drawable.ok_thumbs_128)
                }
            }
            _action = intent.getStringExtra("_ACTION")
            binding.headerTV.text = intent.getStringExtra("_TITLE")
            binding.headerTV.contentDescription = intent.getStringExtra("_TITLE")
            binding.msgTV.text = intent.getStringExtra("_MESSAGE")
            binding.msgTV.contentDescription = intent.getStringExtra("_MESSAGE")
            binding.okTV.text = intent.getStringExtra("_BUTTON_TEXT")
            binding.okTV.contentDescription = intent.getStringExtra("_BUTTON_TEXT")
            binding.cancelTV.text = intent.getStringExtra("_BUTTON_TEXT2")
            binding.cancelTV.contentDescription = intent.getStringExtra("_BUTTON_TEXT2")

            // Text starting with "1. " or "SKU:" is start-aligned; all other text keeps the
            // layout's alignment.
            if (binding.msgTV.text.toString().startsWith("1. ") || binding.msgTV.text.toString().startsWith("SKU:")) {
                binding.msgTV.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }

            Color.parseColor("#ff00ff")

            Color.parseColor("#ff00ff")

            val more_text = getString(R.string.more)
            val less_text = getString(R.string.less)
            val color_more_accent = ContextCompat.getColor(this, R.color.colorAccent)
            val color_more_png = ContextCompat.getColor(this, R.color.pink_200)
            // Applied last, so it replaces the msgTV text set above with the same "_MESSAGE"
            // extra; the alignment check above saw the plain text.
            val expandableText = ReadMoreText()
            expandableText.trimLength = 5
            expandableText.trimMode = 1
            expandableText.moreLabel = more_text
            expandableText.lessLabel = less_text
            expandableText.moreLabelColor = color_more_accent
            expandableText.lessLabelColor = color_more_png
            expandableText.underlineLabels = true
            expandableText.animateExpand = true
            expandableText.applyTo(binding.msgTV, intent.getStringExtra("_MESSAGE"))

        }catch (e: Exception) {e.printStackTrace()}
        // Runs after the try block, so a missing "_BUTTON_TEXT2" (null text) or a failure before
        // that line hides the second button.
        if (binding.cancelTV.text.isNullOrEmpty()) {
            binding.cancelTV.visibility = View.GONE
        } else {
            binding.cancelTV.visibility = View.VISIBLE
        }
        // Copied into a val so both listener lambdas capture one fixed value.
        val action = _action

        binding.okTV.setOnClickListener {
            handleOkClick(action)
        }

        binding.cancelTV.setOnClickListener {
            handleCancelClick(action)
        }
    }
    override fun onResume() {
        super.onResume()
    }

    /**
     * super runs first and closes the screen; the message is cleared and the Transitions animation
     * played only while errorShown is false, otherwise the transition is chosen from pageTitle.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(!AppState.errorShown) {
            AppState.errorMessage = ""
            Transitions.animate(this)
        } else {
            overrideTransitionAnim(AppState.pageTitle)
        }
    }

    /**
     * Same rule as back: errorMessage survives destruction only while errorShown is true.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(!AppState.errorShown) {
            AppState.errorMessage = ""
        }
    }

    /**
     * Checks run in order: action BACKGROUND, then a cancel label equal to the upgrade string,
     * then the header text. The rate, update, manual-activation and theme branches return and
     * leave the screen open, and so does an unmatched header; only the upgrade label and the
     * listed headers or actions reach finish(). A null action becomes "null" through toString and
     * so never matches BACKGROUND.
     */
    private fun handleCancelClick(action: String?) {
        pulseView(this, binding.cancelTV)
        binding.cancelTV.setTypeface(binding.cancelTV.typeface, Typeface.ITALIC)
        if(action.toString()== "BACKGROUND") {
            if(!AppState.errorShown) {
                startActivityWithList(UpgradeActivity::class.java, ArrayList())
            } else {
                // With errorShown true, the shown background is stored as the setting and a
                // success toast confirms it.
                SettingsPrefs(this)._BACKGROUND = AppState.errorMessage
                showSuccessToast(this, getString(R.string.success) + " ✓")
            }
        } else {
            if(binding.cancelTV.text == getString(R.string.upgrade)) {
                startActivityWithList(UpgradeActivity::class.java, ArrayList())
            } else {
                if(binding.headerTV.text == getString(R.string.rate_us)) {
                    // Rate us dialogue
                    val rateDialogBuilder = RatingDialogBuilder(this@MessageActivity)
                    rateDialogBuilder.applyRatingThreshold()
                    rateDialogBuilder.dialogOptions.titleTextId = R.string.rate_us
                    rateDialogBuilder.dialogOptions.messageTextId = R.string.rate_us_message
                    rateDialogBuilder.applyDialogDefaults()
                    rateDialogBuilder.show()
                    return
                } else if(binding.headerTV.text == getString(R.string.update)) {
                    try {
                        // Tries the store app's URI first and falls back to the web page when no
                        // activity handles it.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${this.packageName}")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${this.packageName}")))
                    }
                    return
                } else if (binding.headerTV.text == getString(R.string.activate_manually)) {
                    showMarkdownDialog()
                    return
                } else if (binding.headerTV.text == getString(R.string.change_app_theme)) {
                    if(!AppState.errorShown) {
                        startActivityWithList(UpgradeActivity::class.java, ArrayList())
                        return
                    }
                    // Reached only when errorShown is true. The editor from the instance is
                    // cleared and applied, j() is called, and a dialog then offers a restart
                    // through DialogClickListener with code 2.
                    val cyanea = Cyanea.instance
                    cyanea.v.edit().clear().apply()
                    cyanea.j()

                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(this.getString(R.string.theme_restored_title))
                    builder.setMessage(this.getString(R.string.theme_restored_msg))
                    builder.setPositiveButton(this.resources.getString(R.string.restart),
                                DialogClickListener(2, this))
                    builder.show()
                    return
                } else if (binding.headerTV.text == getString(R.string.optimize_loading)
                                || binding.headerTV.text == getString(R.string.clear_cached_data_title)
                                || binding.headerTV.text == getString(R.string.contact_us_header)
                                || action == "RELOAD" || action == "RESTART"
                                || action == "BACK") {

                    // Calls the base back handling, bypassing this class's override, so
                    // errorMessage is not cleared here; finish() below then closes the screen.
                    super.onBackPressed()
                } else {
                    return
                }
            }
            // Reached for the upgrade label and for the headers or actions in the list above.
            finish()
        }
    }

    /**
     * After whichever branch runs, a non-null action is reported through onMessageActionHandled
     * and logged together with the header text.
     */
    fun handleOkClick(action: String?) {
        pulseView(this, binding.okTV)
        binding.okTV.setTypeface(binding.okTV.typeface, Typeface.ITALIC)

        if (action.toString()== "BACKGROUND") {
            // Clears the message, then goes through this class's onBackPressed, which finishes and
            // picks the transition from errorShown.
            AppState.errorMessage = ""
            onBackPressed()
        } else {
            if (binding.headerTV.text == getString(R.string.rate_us)) {
                // Rate us dialogue
                val rateDialogBuilder = RatingDialogBuilder(this)
                rateDialogBuilder.applyRatingThreshold()
                rateDialogBuilder.dialogOptions.titleTextId = R.string.rate_us
                rateDialogBuilder.dialogOptions.messageTextId = R.string.rate_us_message
                rateDialogBuilder.applyDialogDefaults()
                val context: Context = applicationContext ?: this
                // Sets the review manager to a FakeReviewManager built on the application context
                // and turns on in-app review for the dialog.
                rateDialogBuilder.reviewManager = FakeReviewManager(context)
                rateDialogBuilder.dialogOptions.useGoogleInAppReview = true
                Log.i("awesome_app_rating", "Use in-app review from Google instead of the library dialog.")
                rateDialogBuilder.show()
            } else if (binding.headerTV.text == getString(R.string.update)) {
                try {
                    // Hands the update-info task to ActivityHolder and registers a
                    // ConsentUpdateListener; any exception in this setup falls back to opening the
                    // store page.
                    val consentHelper = ConsentHelper(this)
                    val consentInformation = consentHelper.consentInformation
                    val infoTask = consentInformation.appUpdateInfo
                    val activityHolder = ActivityHolder(consentHelper)
                    // The listener is delivered at once if the task has already completed
                    infoTask.addOnSuccessListener(activityHolder)

                    consentInformation.registerListener(
                        ConsentUpdateListener(consentHelper))

                } catch (ex: Exception) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${this.packageName}")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${this.packageName}")))
                    }
                }
            } else if (binding.headerTV.text == getString(R.string.optimize_loading)) {

                try {
                    // Opens the store listing of a fixed other package, with the same web fallback
                    // as above.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube")))
                }
            } else if (binding.headerTV.text == getString(R.string.contact_us_header)) {
                val appName = resources.getString(R.string.app_name)
                // The subject is the app name with "(Unofficial)" removed and trimmed, then "(v4)"
                // and the subject string; for example, "Gen (Unofficial)" gives "Gen (v4) "
                // followed by the subject string.
                EmailAppChooser.openChooserIfNeeded(this,
                    MailSettings(
                        "${appName.replace("(Unofficial)", "").trim()} (v4) ${resources.getString(R.string.subject_header)}",
                        null
                    )
                )
            } else if (binding.headerTV.text == getString(R.string.app_request_header)) {
                val appName = resources.getString(R.string.app_name)
                EmailAppChooser.openChooserIfNeeded(this,
                    MailSettings(
                        "${resources.getString(R.string.app_request_header)} - (${appName.replace("(Unofficial)", "").trim()} v4 ${resources.getString(R.string.subject_header)})",
                        null
                    )
                )
            } else if (binding.headerTV.text == getString(R.string.change_app_theme)) {
                // With errorShown true, the theme settings screen opens; otherwise this goes back.
                // Either way the screen then finishes.
                if (AppState.errorShown) {
                    startActivityWithList(CyaneaSettingsActivity::class.java, ArrayList())
                } else {
                    super.onBackPressed()
                }
                finish()
            } else if (binding.headerTV.text == getString(R.string.clear_cached_data_title)) {

                // Runs on Dispatchers.Default inside lifecycleScope, so the work stops if the
                // activity is destroyed first. It empties the stored video history and the shared
                // notifications, then shows the result on the main thread; this screen itself
                // stays open.
                lifecycleScope.launch(Dispatchers.Default) {
                    val settingsPrefs = SettingsPrefs(this@MessageActivity)
                    settingsPrefs.videoHistory = ArrayList()

                    AppState.notifications = ArrayList()

                    withContext(Dispatchers.Main) {
                        showMessage(this@MessageActivity, getString(R.string.success), getString(R.string.cache_cleared_successfully))
                    }
                }

            } else if(action == "RELOAD") {
                // Unless the header is removed_successfully, PlaygroundActivityBase is started
                // with CLEAR_TOP and a RELOAD flag; otherwise the app restarts with this screen's
                // intent.
                if(binding.headerTV.text != getString(R.string.removed_successfully)) {
                    val intent = Intent(this, PlaygroundActivityBase::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("RELOAD", true)
                    startActivity(intent)
                    Transitions.animate(this)
                } else {
                    restartApp(this.intent)
                }
            } else {
                // TRY_AGAIN and BACK go back and finish, RESTART restarts the app, and any other
                // action does nothing in this branch.
                if(action == "TRY_AGAIN" || action == "RESTART" || action == "BACK") {
                    if(action == "RESTART") {
                        restartApp(this.intent)
                    } else {
                        super.onBackPressed()
                        finish()
                    }
                }
            }
        }

        // Runs for every non-null action, including "" and actions no branch matched.
        if (action != null) {
            onMessageActionHandled()
            App.logItemEvent("MessageActivity_ok_clicked", action, binding.headerTV.text as String)
        }
    }

    /**
     * Wraps the base context with ViewPump so that layout inflation in this activity goes through
     * its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

}
