// Placeholder while ClickListener.kt is on not-yet-built.txt (its other types need TriviaActivity);
// removed when that file is built. Type 0 closes a CustomDialog, as in the real file.
package app.chat

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.kongzue.dialogx.dialogs.CustomDialog

class ClickListener(val instance: LifecycleOwner, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (instance as CustomDialog).dismiss()
    }
}
