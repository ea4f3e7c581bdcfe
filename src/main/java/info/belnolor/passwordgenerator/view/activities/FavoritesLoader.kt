package info.belnolor.passwordgenerator.view.activities

import androidx.lifecycle.lifecycleScope
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Reads the favourites off the main thread and opens them (SettingsActivity.loadFavorites). */
class FavoritesLoader(
    private val progress: WaitDialog,
    private val activity: SettingsActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
    private val options: Ref.ObjectRef<ArrayList<String>>,
) {
    fun start() {
        activity.lifecycleScope.launch(Dispatchers.IO) { activity.loadFavorites(progress, Ref.ObjectRef()) }
    }
}
