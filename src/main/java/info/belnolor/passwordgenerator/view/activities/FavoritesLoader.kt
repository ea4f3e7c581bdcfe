/*
 * Starts the favourites load on the IO dispatcher inside the settings activity's lifecycleScope,
 * so the work is cancelled when that activity is destroyed; openByIdJob receives a fresh empty
 * ref, the activity and AppState.defaultCategory.
 */
package info.belnolor.passwordgenerator.view.activities

import androidx.lifecycle.lifecycleScope
import app.base.openByIdJob
import app.chat.AppState
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Reads the favourites off the main thread and lists them (openByIdJob), or says there are none. */
class FavoritesLoader(
    private val progress: WaitDialog,
    private val activity: SettingsActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
    private val options: Ref.ObjectRef<ArrayList<String>>,
) {
    fun start() {
        activity.lifecycleScope.launch(Dispatchers.IO) { openByIdJob(Ref.ObjectRef(), activity, AppState.defaultCategory) }
    }
}
