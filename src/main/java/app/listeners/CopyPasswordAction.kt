/*
 * Puts a generated password on the generator screen, refreshes its strength display, copies it to
 * the system clipboard, and confirms with a success toast naming the password.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.base.BaseActivity
import info.belnolor.passwordgenerator.R
import info.belnolor.passwordgenerator.view.activities.PasswordGeneratorActivity

class CopyPasswordAction(
    private val activity: PasswordGeneratorActivity
) : (String) -> Unit {

    override fun invoke(password: String) {
        activity.binding.passwordText.setText(password)
        activity.updateStrength(password)

        // The clip label is only descriptive; pasting gives the password itself.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("result text", password))

        BaseActivity.showSuccessToast(
            activity,
            "$password ${activity.getString(R.string.copied_to_clipboard)}"
        )
    }
}
