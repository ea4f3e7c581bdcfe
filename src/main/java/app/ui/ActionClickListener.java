package app.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import app.config.ErrorConfig;
import app.crash.CrashHandler;
import app.listeners.Note;
import app.listeners.ProjectListAdapter;
import app.model.CodeProject;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;
import info.belnolor.passwordgenerator.view.activities.NotesActivity;
import info.belnolor.passwordgenerator.view.activities.QuotesActivity;

import oa.i_2;

/**
 * Same dispatch pattern as MultiActionClickListener. The default case expects target as
 * QuotesActivity and payload as TextView, the reverse of that class's case 2.
 */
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
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) target;
                ErrorConfig errorConfig = (ErrorConfig) payload;
                int errorActivityValue = DefaultErrorActivity.y;
                defaultErrorActivity.getClass();
                Application appContext = CrashHandler.application;
                // Throws if errorConfig is null. Unlike MultiActionClickListener, this case closes
                // the app without restarting anything.
                errorConfig.getClass();
                defaultErrorActivity.finish();
                Process.killProcess(Process.myPid());
                System.exit(10);
                return;
            case 1:
                AwesomesActivity.TermsAdapter termsAdapter = (AwesomesActivity.TermsAdapter) target;
                AwesomesActivity.Awesome awesome = (AwesomesActivity.Awesome) payload;
                int termViewType = AwesomesActivity.TermsAdapter.TermViewHolder.VIEW_TYPE;
                i_2.f(termsAdapter, "this$0");
                i_2.f(awesome, "$awesome");
                // Cases 1 to 3 only forward the clicked item to the adapter's callback.
                termsAdapter.onTermClick.e(awesome);
                return;
            case 2:
                NotesActivity.NotesAdapter notesAdapter = (NotesActivity.NotesAdapter) target;
                Note note = (Note) payload;
                i_2.f(notesAdapter, "this$0");
                i_2.f(note, "$note");
                notesAdapter.onNoteClick.e(note);
                return;
            case 3:
                ProjectListAdapter projectListAdapter = (ProjectListAdapter) target;
                CodeProject codeProject = (CodeProject) payload;
                int projectViewType = ProjectListAdapter.ProjectViewHolder.VIEW_TYPE;
                i_2.f(projectListAdapter, "this$0");
                i_2.f(codeProject, "$project");
                projectListAdapter.onProjectClick.e(codeProject);
                return;
            default:
                QuotesActivity quotesActivity = (QuotesActivity) target;
                TextView textView = (TextView) payload;
                int quotesIndex = QuotesActivity.unusedIndex;
                i_2.f(quotesActivity, "this$0");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the displayed quote followed by a fixed suffix.
                sendIntent.putExtra(Intent.EXTRA_TEXT, ((Object)textView.getText()) + ". View more from this app: https://play.google.com/store/apps/details?id=com.example.quotes");
                sendIntent.setType("text/plain");
                quotesActivity.startActivity(Intent.createChooser(sendIntent, quotesActivity.getString(R.string.share)));
                return;
        }
    }

    public ActionClickListener(Object target, int actionId, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }
}
