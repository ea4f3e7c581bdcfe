/*
 * Handles a dialog button click in one of two modes chosen by kind. With kind 0, the target is a
 * projects activity and the payload is an exported project string, which is copied to the
 * clipboard. With any other kind, the target is the dialog's text field and the payload is the
 * host activity. The entered key is matched against two key lists to unlock premium or the full
 * edition, and an error tip is shown if neither matches. Target and payload are cast with as,
 * which throws if a listener is built with the wrong pair of types.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.EditText
import android.widget.Toast
import app.base.AdsDisabledCallback
import app.base.FullVersionCallback
import app.base.BaseActivity
import app.chat.AppConstants
import app.chat.AppState
import app.chat.SettingsPrefs
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import info.belnolor.passwordgenerator.R
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity

class DialogActionListener2(
    val target: KeyEvent.Callback,
    val payload: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            MODE_COPY_TO_CLIPBOARD -> {
                val activity = target as PlaygroundProjectsActivity
                val exportData = payload as String

                val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("Project Export", exportData))
                Toast.makeText(activity, "Project data copied to clipboard", Toast.LENGTH_SHORT).show()
            }

            else -> {
                val inputEditTextField = target as EditText
                val activity = payload as BaseActivity

                val key = inputEditTextField.text.toString()
                when {
                    // The extended list is checked first, so a key in both lists takes the
                    // ads-free premium path and never the full edition path.
                    key.isNotEmpty() && AppConstants.serialKeysExtended.contains(key) -> {
                        SettingsPrefs(activity).adsDisabled = true
                        AppState.isPremium = true
                        TipDialog.show(
                            activity.getString(R.string.ads_disabled_msg),
                            WaitDialog.TYPE.SUCCESS
                        ).setDialogLifecycleCallback(AdsDisabledCallback(activity))
                    }

                    // Stores the full edition in settings, sets the shared errorShown flag, and
                    // attaches FullVersionCallback to the success tip.
                    key.isNotEmpty() && AppConstants.serialKeys.contains(key) -> {
                        SettingsPrefs(activity).edition = "full_edition"
                        AppState.errorShown = true
                        TipDialog.show(
                            activity.getString(R.string.congrats_full_version),
                            WaitDialog.TYPE.SUCCESS
                        ).setDialogLifecycleCallback(FullVersionCallback(activity))
                    }

                    else -> {
                        // An empty key always lands here, as does any key in neither list.
                        TipDialog.show(
                            activity.getString(R.string.invalid_code),
                            WaitDialog.TYPE.ERROR
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val MODE_COPY_TO_CLIPBOARD = 0
    }
}
