/*
 * Serves several screens with one click handler: actionId picks the branch, and target and payload
 * hold that branch's two captured objects. Each branch casts them to the types it expects, so a
 * caller must pair each id with matching objects or the click throws ClassCastException. Branches
 * 1 to 3 pass the clicked item to a callback held by an adapter. Branch 0 ends the process from
 * the crash screen, and every other id shares a quote's text.
 */
package app.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import app.listeners.Note;
import app.listeners.ProjectListAdapter;
import app.model.CodeProject;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;
import info.belnolor.passwordgenerator.view.activities.NotesActivity;
import info.belnolor.passwordgenerator.view.activities.QuotesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        int actionId = this.actionId;
        Object payload = this.payload;
        Object target = this.target;
        switch (actionId) {
            case 0:
                // Case 0 expects the crash screen as target and its config as payload; the
                // getClass calls only dereference both, so a null fails here before the screen
                // finishes, the process is killed and the VM exits.
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) target;
                CaocConfig errorConfig = (CaocConfig) payload;
                defaultErrorActivity.getClass();
                errorConfig.getClass();
                defaultErrorActivity.finish();
                Process.killProcess(Process.myPid());
                System.exit(10);
                return;
            case 1:
                AwesomesActivity.TermsAdapter termsAdapter = (AwesomesActivity.TermsAdapter) target;
                AwesomesActivity.Awesome awesome = (AwesomesActivity.Awesome) payload;
                Intrinsics.checkNotNullParameter(termsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(awesome, "$awesome");
                // The adapter's callback receives the tapped item, and the notes and projects
                // branches below follow the same pattern.
                termsAdapter.onTermClick.invoke(awesome);
                return;
            case 2:
                NotesActivity.NotesAdapter notesAdapter = (NotesActivity.NotesAdapter) target;
                Note note = (Note) payload;
                Intrinsics.checkNotNullParameter(notesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(note, "$note");
                notesAdapter.onNoteClick.invoke(note);
                return;
            case 3:
                ProjectListAdapter projectListAdapter = (ProjectListAdapter) target;
                CodeProject codeProject = (CodeProject) payload;
                Intrinsics.checkNotNullParameter(projectListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(codeProject, "$project");
                projectListAdapter.onProjectClick.invoke(codeProject);
                return;
            default:
                // Any id other than 0 to 3, negative ones included, lands here with the quotes
                // screen as target and a TextView as payload.
                QuotesActivity quotesActivity = (QuotesActivity) target;
                TextView textView = (TextView) payload;
                Intrinsics.checkNotNullParameter(quotesActivity, "this$0");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the view's current text followed by a fixed suffix, sent as
                // plain text through a system chooser titled with the share string.
                sendIntent.putExtra(Intent.EXTRA_TEXT, ((Object)textView.getText()) + ". View more from this app: https://play.google.com/store/apps/details?id=com.example.quotes");
                sendIntent.setType("text/plain");
                quotesActivity.startActivity(Intent.createChooser(sendIntent, quotesActivity.getString(R.string.share)));
                return;
        }
    }

    /**
     * Argument order differs from field order: target comes first, then the id, then the payload.
     */
    public ActionClickListener(Object target, int actionId, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }
}
