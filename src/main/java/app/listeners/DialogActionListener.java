/*
 * One dialog button handler for several screens, whose untyped first and second values are cast
 * according to mode. Mode 0 opens settings from the animations screen with the item's transition,
 * mode 1 opens a URL from a lesson, and mode 2 removes a listing entry on a background coroutine.
 * Any other mode creates and opens a code project from a name field. A mode paired with the wrong
 * objects throws ClassCastException when the button is pressed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import app.chat.AppState;
import app.chat.ViewHelper;
import app.model.CodeProject;
import app.model.Entry;
import app.util.ActivityUtils;
import info.belnolor.passwordgenerator.view.activities.AnimationsActivity;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;
import info.belnolor.passwordgenerator.view.activities.ListingActivity;
import info.belnolor.passwordgenerator.view.activities.ProjectListActivity;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * first is the activity, URL or name field and second the item, lesson, entry or project list
     * activity, for mode 0, 1, 2 and the default branch in onClick.
     */
    public final Object first;
    public final Object second;

    public DialogActionListener(Object first, int i, Object second) {
        this.mode = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        Object snackBar = this.second;
        Object adapter = this.first;
        switch (mode) {
            case 0: {
                AnimationsActivity activity = (AnimationsActivity) adapter;
                AnimationsActivity.AnimationItem feature = (AnimationsActivity.AnimationItem) snackBar;
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                activity.overrideTransitionAnim(feature.mode);
                return;
            }
            case 1: {
                String url = (String) adapter;
                LessonActivity activity = (LessonActivity) snackBar;
                dialogInterface.dismiss();
                // If startView returns false, no transition is played.
                if (!activity.startView(new Intent("android.intent.action.VIEW", Uri.parse(url)))) return;
                // Opens the URL externally, then plays the back transition unless the error flag is
                // already set.
                if (!AppState.errorShown) {
                    ActivityUtils.afterBackPressed(activity);
                } else {
                    activity.overrideTransitionAnim(AppState.pageTitle);
                }
                return;
            }
            case 2: {
                ListingActivity activity = (ListingActivity) adapter;
                Entry entry = (Entry) snackBar;
                Ref.ObjectRef itemsRef = new Ref.ObjectRef();
                itemsRef.element = new ArrayList();

                // Removal runs on the IO dispatcher inside the activity's lifecycle scope, so it
                // stays off the main thread and is cancelled when the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> RemoveItemCoroutineKt.removeItem(activity, entry, continuation));
                return;
            }
            default: {
                EditText editText = (EditText) adapter;
                ProjectListActivity activity = (ProjectListActivity) snackBar;
                String name = editText.getText().toString();
                // An empty name creates nothing; the dialog still closes as usual for its button.
                if (name.length() > 0) {
                    // The id and both timestamps come from separate currentTimeMillis calls, so
                    // they can differ by a millisecond, and the project starts with an empty list.
                    CodeProject codeProject = new CodeProject(String.valueOf(System.currentTimeMillis()), name, System.currentTimeMillis(), System.currentTimeMillis(), new ArrayList());
                    // Saving comes before opening, so the stored list already holds the project
                    // when it is opened.
                    ViewHelper.saveCodeProject(codeProject);
                    activity.openProject(codeProject);
                }
            }
        }
    }
}
