package app.listeners;

import android.content.DialogInterface;

import app.base.BaseActivity;

import com.jaredrummler.cyanea.prefs.CyaneaSettingsActivity;

import info.belnolor.passwordgenerator.view.activities.ChatActivity;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;
import info.belnolor.passwordgenerator.view.activities.MessageActivity;
import info.belnolor.passwordgenerator.view.activities.TextEditorActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog click listener shared by several activities. The {@code kind} tag selects
 * the branch in onClick, and {@code target} holds the captured activity or callback.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * The kind values 0, 1 and 2 need a ChatActivity, a LessonActivity and a MessageActivity as
     * target. Any other kind needs a Function0. A wrong target type fails with ClassCastException on
     * the click, not here.
     */
    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The which argument is ignored, so every button of the dialog runs the same branch.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                BaseActivity activity = (ChatActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                break;
            }
            case 1: {
                LessonActivity activity = (LessonActivity) target;
                int companion = LessonActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivityWithList(CyaneaSettingsActivity.class, new ArrayList<>());
                // The LessonActivity finishes right after starting settings, so going back from
                // settings does not return to it.
                activity.finish();
                break;
            }
            case 2: {
                MessageActivity activity = (MessageActivity) target;
                int companion = MessageActivity.ZERO;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The restart reuses the activity's own current intent.
                activity.restartApp(activity.getIntent());
                break;
            }
            default: {
                Function0 onProceed = (Function0) target;
                int companion = TextEditorActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(onProceed, "$onProceed");
                onProceed.invoke();
                break;
            }
        }

    }
}
