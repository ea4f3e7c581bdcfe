/*
 * Shows the app's settings screen and reacts to taps on its rows. onCreate inflates and binds the
 * layout, then gives each row its own click listener object. onResume runs each time the screen
 * returns: it hides some rows, sets toggle labels from SettingsPrefs and may recolor text based on
 * AppState and Cyanea. loadFavorites is a suspend step that reads saved favorites and then, on the
 * main thread, dismisses the wait dialog and opens either ListingActivity or a message screen. It
 * reads AppState.defaultCategory, which onResume sets, so the category it passes on depends on
 * onResume having run first.
 */
package info.belnolor.passwordgenerator.view.activities

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.jaredrummler.cyanea.Cyanea
import info.belnolor.passwordgenerator.App
import info.belnolor.passwordgenerator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.base.BaseActivity
import app.chat.AppState
import app.chat.SettingsPrefs
import com.jaredrummler.cyanea.ColorUtils
import app.databinding.SettingsBinding
import app.listeners.ActivityActionClickListener
import app.listeners.NavigationClickListener
import app.listeners.ReaderTypesClickListener
import app.listeners.SettingsClickListener
import app.listeners.SettingsCopyClickListener
import app.listeners.SettingsInfoClickListener
import app.listeners.SettingsIntroSliderClickListener
import app.listeners.SettingsTutorialClickListener
import app.model.ProductItem
import com.kongzue.dialogx.dialogs.WaitDialog
import handlers.CopyClickListener
import app.callbacks.ClearClickListener

class SettingsActivity : BaseActivity() {
    /**
     * Assigned in onCreate, which always runs before onResume, so the lateinit is set before
     * onResume reads it.
     */
    lateinit var binding: SettingsBinding

    override fun onResume() {
        super.onResume()
        loadBackgroundImage(binding.bg, AppState.errorMessage)

        // Overwritten on every resume; loadFavorites later forwards this value to ListingActivity.
        AppState.defaultCategory = "VIDEOS_ONE"
        // These four rows are hidden on every resume, so the listeners attached to them in
        // onCreate cannot be tapped while they stay GONE.
        binding.indexLatestSetting.visibility = View.GONE
        binding.searchSetting.visibility = View.GONE
        binding.clearOfflineData.visibility = View.GONE
        binding.restoreDefaultBg.visibility = View.GONE

        var textToShow = getString(R.string.create_reading_list)
        binding.bookmarkSetting.text = textToShow

        //check the user preferences on whether to show intro slider or not
        textToShow = if (SettingsPrefs(this).isIntroSliderEnabled)
            // Each label names the opposite of the current state: with the slider enabled the row
            // offers "disable".
            getString(R.string.disable_intro_screen) else
            getString(R.string.enable_intro_screen)
        binding.introScreenSetting.text = textToShow
        //check the user preferences on whether to show colorful view
        textToShow = if (SettingsPrefs(this).isGridColorsEnabled)
            getString(R.string.disable_grid_colors) else
            getString(R.string.enable_grid_colors)
        binding.gridColors.text = textToShow
        // The manual activation row is shown only while no error has been shown; otherwise it is
        // hidden and the theme check below may recolor text.
        if (!AppState.errorShown) {
            binding.activateManuallySetting.visibility = View.VISIBLE
        } else {
            binding.activateManuallySetting.visibility = View.GONE
            if (Cyanea.instance.i()) {
                val color = Cyanea.instance.f()
                //a light primary color gets the card background color as text color
                if (!ColorUtils.isDarkColor(color, 0.75)) {
                    // Only the six views listed below get the new color; the other rows keep their
                    // layout color.
                    val textColor = ContextCompat.getColor(this, R.color.cardBackground)
                    binding.apply{
                        //Settings values
                        textColor.also{
                            introScreenSetting.setTextColor(it)
                            headerTV.setTextColor(it)
                            darkModeSetting.setTextColor(it)
                            appThemeSetting.setTextColor(it)
                            searchSetting.setTextColor(it)
                            indexLatestSetting.setTextColor(it)
                        }
                    }
                }
            }
        }
        // Runs after all labels and visibility are set for this resume.
        updateUi()
        // Event name is the class simple name plus a suffix, giving "SettingsActivity_page_view".
        App.logItemEvent(SettingsActivity::class.java.simpleName + "_page_view", SettingsActivity::class.java.simpleName, "PAGE_VIEW")

    }

    /**
     * Reads favorites on whatever dispatcher the caller uses and stores them in result so the
     * caller also sees the list. It then switches to Main for all dialog and navigation work,
     * because views and activities must be touched on the UI thread.
     */
    suspend fun loadFavorites(progress: WaitDialog, result: Ref.ObjectRef<List<ProductItem>?>) {
        result.element = SettingsPrefs(this).favorites
        withContext(Dispatchers.Main) {
            progress.doDismiss()
            // A null or empty favorites list goes to the message screen instead of the listing.
            if (!result.element.isNullOrEmpty()) {
                //open the listing activity with the default category

                val passedList = result.element!!
                val categoryID = AppState.currentIndex.toString()
                val defID = AppState.defaultCategory
                // ListingActivity gets a one-element list, e.g. ["VIDEOS_ONE"] after onResume has
                // run.
                startActivityWithList(ListingActivity::class.java, arrayListOf(defID))

            } else {
                val header = getString(R.string.favorites_header)
                val textMessage = getString(R.string.favorites_message)
                val textToShow = getString(R.string.go_back)
                openMessageActivity("SUCCESS", "BACK", header, textMessage, textToShow, "", AppState.pageTitle, R.drawable.star_gradient_orange)
            }
        }

    }

    companion object {
        /**
         * Passed as the index to the intro screen row's listener.
         */
        const val DEFAULT_INDEX3 = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window setup runs before super.onCreate and before any content view is set.
        setupFullscreenWindow()
        super.onCreate(savedInstanceState)
        // Inflated without a parent and not attached, then bound and set as the content view.
        val root = layoutInflater.inflate(R.layout.activity_settings, null, false)
        binding = SettingsBinding.bind(root)
        val view = binding.root
        setContentView(view)

        //click listeners here for various settings
        binding.apply {
            // Several listener classes serve two rows each, with 0 and 1 as the only differing
            // argument, so that number is what separates those rows.
            introScreenSetting.setOnClickListener(SettingsIntroSliderClickListener(this@SettingsActivity, DEFAULT_INDEX3))

            gridColors.setOnClickListener(NavigationClickListener(this@SettingsActivity, 6))

            clearOfflineData.setOnClickListener(ClearClickListener(7, this@SettingsActivity))

            restoreDefaultBg.setOnClickListener(CopyClickListener(5, this@SettingsActivity))

            darkModeSetting.setOnClickListener(SettingsIntroSliderClickListener(this@SettingsActivity, 1))

            appThemeSetting.setOnClickListener(SettingsCopyClickListener(this@SettingsActivity, 1))

            searchSetting.setOnClickListener(SettingsTutorialClickListener(this@SettingsActivity, 1))

            indexLatestSetting.setOnClickListener(SettingsClickListener(this@SettingsActivity, 1))

            syntaxSetting.setOnClickListener(SettingsInfoClickListener(this@SettingsActivity, 1))

            codeFontStyleSetting.setOnClickListener(ActivityActionClickListener(this@SettingsActivity, 3))

            copySetting.setOnClickListener(SettingsCopyClickListener(this@SettingsActivity, 0))

            bookmarkSetting.setOnClickListener(SettingsTutorialClickListener(this@SettingsActivity, 0))

            takeNotes.setOnClickListener(SettingsClickListener(this@SettingsActivity, 0))

            activateManuallySetting.setOnClickListener(SettingsInfoClickListener(this@SettingsActivity, 0))

            // The reader type listener receives these five option labels in this order.
            readerTypeSetting.setOnClickListener(ReaderTypesClickListener(this@SettingsActivity, arrayListOf("Tabs+Side Navigation", "Side Navigation Only", "Tabs Only", "FullScreen", "FullScreen Extreme")))


        }//end apply
    }//end oncreate


}
