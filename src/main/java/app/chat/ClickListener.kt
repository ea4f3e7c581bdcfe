/*
 * One click handler serves several screens, with the type code choosing how to cast the owner and
 * what to do. Code 0 dismisses a CustomDialog, 1 clears AwesomesActivity's search field, 2 calls
 * FeedbackActivity's onBackPressed, and any other value grades a TriviaActivity answer. The owner
 * must be the class its code expects, or the cast throws ClassCastException.
 */
package app.chat

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.kongzue.dialogx.dialogs.CustomDialog
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity
import info.belnolor.passwordgenerator.view.activities.FeedbackActivity
import info.belnolor.passwordgenerator.view.activities.TriviaActivity

class ClickListener(val instance: LifecycleOwner, type: Int) : View.OnClickListener {

    val type: Int

    init {
        this.type = type
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (instance as CustomDialog).dismiss()
            }

            2 -> {
                (instance as FeedbackActivity).onBackPressed()
            }

            1 -> {
                (instance as AwesomesActivity).binding.searchEditText.text?.clear()
            }

            else -> {
                val act = (instance as TriviaActivity)
                // The answered flag makes grading run once per question; further clicks do nothing
                // while it stays true.
                if (!act.answered) {
                    act.answered = true
                    val q = act.questions[act.currentIndex]
                    val selected = act.b.answerField.text.toString().trim()
                    // The typed text is trimmed and compared case-insensitively, so " Paris "
                    // matches "paris"; a non-String answer makes the cast throw.
                    if (selected.equals(q.answer as String, ignoreCase = true)) {
                        act.b.answerField.setBackgroundColor(ContextCompat.getColor(act, android.R.color.holo_green_light))
                        act.showCorrect(q)
                    } else {
                        act.b.answerField.setBackgroundColor(ContextCompat.getColor(act, android.R.color.holo_red_light))
                        act.showWrong()
                    }

                    // Submit is hidden after grading, and showAnswer runs whether the answer was
                    // right or wrong.
                    act.b.submitButton.visibility = View.GONE
                    act.showAnswer(q)
                }
            }
        }
    }
}
