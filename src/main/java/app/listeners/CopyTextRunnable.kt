/*
 * When run, copies a fixed text to the clipboard for premium users only; anyone else gets the
 * premium dialog and nothing is copied.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity

class CopyTextRunnable(
    private val activity: PlaygroundActivity,
    private val text: String
) : Runnable {

    override fun run() {
        if (!activity.isPremium) {
            activity.showPremiumDialog()
            return
        }

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text is fixed at construction, so later edits are not copied.
        val clip = ClipData.newPlainText("Code", text)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(activity, "Code copied to clipboard!", Toast.LENGTH_SHORT).show()
    }
}
