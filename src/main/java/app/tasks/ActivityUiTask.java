/*
 * Runnable whose run dispatches on kind and casts first and second to the types that branch needs.
 * The two constructors fill the slots in opposite order. The two-argument one sets kind 2 with the
 * PlaygroundActivity in first and the JSON text in second. The three-argument one puts the
 * activity in second and the data in first, which is the layout that kind 1 and the default branch
 * read. Building a kind with the other constructor makes run fail with ClassCastException.
 */
package app.tasks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseActivity;
import app.chat.AppConstants;
import databinding.ActivityPlaygroundProjectsBinding;
import app.listeners.MultiChoiceDialogListener;
import app.model.ChatMessage;

import info.belnolor.passwordgenerator.view.activities.ChatActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

import java.io.Serializable;

/**
 * Runnable posted to an activity. {@code kind} 1 adds a chat message, 2 shows the export
 * options, any other kind reports that the projects could not be fetched.
 */
public final class ActivityUiTask implements Runnable {

    public final Object second;

    public final Object first;

    public final int kind;


    public ActivityUiTask(PlaygroundActivity playgroundActivity, String jsonData) {
        kind = 2;
        first = playgroundActivity;
        second = jsonData;
    }

    public ActivityUiTask(Object targetActivity, Serializable taskData, int taskKind) {
        kind = taskKind;
        second = targetActivity;
        first = taskData;
    }

    @Override
    public final void run() {

        Object first = this.first;
        Object second = this.second;

        switch (kind) {

            case 1:
                ChatMessage msg = (ChatMessage) first;

                ChatActivity _this = (ChatActivity) second;

                com.stfalcon.chatkit.messages.MessagesListAdapter<ChatMessage> _messagesAdapter = _this.messagesAdapter;

                if (_messagesAdapter == null) {
                    // Throws UninitializedPropertyAccessException if messagesAdapter was never
                    // assigned; the throw null is not reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("messagesAdapter");
                    throw null;

                }

                _messagesAdapter.i(msg, true);

                // Scrolling comes after the adapter call, so it acts on the list once msg has been
                // handed over.
                _this.scrollToBottom();

                break;

            default:

                String errString = AppConstants.appName;

                PlaygroundProjectsActivity  __this = (PlaygroundProjectsActivity) second;

                ActivityPlaygroundProjectsBinding _localBinding = __this.binding;

                if (_localBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The progress bar is hidden before the dialog appears, so the failure is not
                // shown over a loading state.
                _localBinding.progressBar.setVisibility(View.GONE);

                BaseActivity.showDialogWithDefaults(__this, __this.getString(
                        info.belnolor.passwordgenerator.R.string.whoops),
                        __this.getString(info.belnolor.passwordgenerator.R.string.unable_to_fetch),
                        null, 12);
                break;

            case 2:


                String jsonData = (String) second;

                PlaygroundActivity plactivity = (PlaygroundActivity) first;

                //without premium, show the premium dialog instead of the export options
                if (!plactivity.isPremium) {
                    plactivity.showPremiumDialog();
                } else {
                    //let the user choose the export format
                    String[] str_exportOptions = {"Export as HTML File", "Export as JSON File"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(plactivity);
                    builder.setTitle("Export Options");
                    // A String[] already is a CharSequence[], so this cast only changes the static
                    // type passed to setItems.
                    CharSequence[] charSequenceArr = (CharSequence[]) str_exportOptions;
                    // The listener gets jsonData, the constant 1 and the activity, and setItems
                    // calls it with the index of the tapped option.
                    MultiChoiceDialogListener multiChoiceDialogListener = new
                            MultiChoiceDialogListener(jsonData, 1, plactivity);
                    builder.setItems(charSequenceArr, multiChoiceDialogListener);
                    builder.show();

                }

        }

    }

}
