/*
 * Shows a feedback form with today's date and a header, and sends the email and message through
 * ChatApi in a coroutine tied to the activity's lifecycle. On success it clears both fields; in
 * either case it dismisses the wait dialog and shows a toast.
 */
package info.belnolor.passwordgenerator.view.activities

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.chat.AppState
import app.chat.AppUtils
import app.chat.ChatApi
import app.databinding.ActivityFeedbackBinding
import app.util.ActivityUtils
import info.belnolor.passwordgenerator.R
import kotlinx.coroutines.launch
import com.kongzue.dialogx.dialogs.WaitDialog
import java.util.Calendar

class FeedbackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setupFullscreenWindow()
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        b = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(b.root)

        val today = Calendar.getInstance()
        // Calendar months start at 0, hence the +1. Neither part is zero-padded, so a single-digit
        // month or day shows as one digit.
        val date = "${today.get(Calendar.YEAR)}-${(today.get(Calendar.MONTH) + 1)}-${today.get(
            Calendar.DAY_OF_MONTH)}"
        b.dateTV.setText(date)
        val header = getString(R.string.content_reporting_header)
        b.headerTV.setText(header)

        b.sendBtn.setOnClickListener {
            // The field text is read on the main thread when the button is tapped, before the
            // coroutine starts.
            val content = b.contentTxt.text.toString()
            val email = b.emailTxt.text.toString()
            // The coroutine is cancelled if the activity is destroyed before the send ends.
            lifecycleScope.launch {
                sendFeedback(email, content)
            }
        }
        b.closeImg.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ActivityUtils.afterBackPressed(this)
    }

    lateinit var b: ActivityFeedbackBinding

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onResume() {
        super.onResume()
        val errorType = AppState.errorMessage
        // The background is loaded again on every resume, so it follows the current
        // AppState.errorMessage.
        loadBackgroundImage(b.bg, errorType)
    }

    private suspend fun sendFeedback(email: String, message: String) {

        ChatApi.feedback(email, message).onSuccess {
            // The fields are cleared only on success, so a failed send keeps the text for another
            // try.
            b.emailTxt.setText("")
            b.contentTxt.setText("")
            WaitDialog.dismiss()
            AppUtils.showToast(this, "Thanks for the feedback")
        }.onFailure {
            WaitDialog.dismiss()
            AppUtils.showToast(this, "Feedback not sent: ${it.message}")
        }
    }

}
