/*
 * Inflates the feedback layout and resolves its views by id once, keeping them as final fields for
 * the screen to read. Callers must go through inflate, because the constructor is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import info.belnolor.passwordgenerator.R;

/** Views of the feedback screen (layout activity_feedback). */
public final class ActivityFeedbackBinding implements ViewBinding {
    public final View root;
    public final ViewGroup bg;
    public final TextView headerTV;
    public final TextView dateTV;
    public final EditText emailTxt;
    public final EditText contentTxt;
    public final View sendBtn;
    public final ImageView closeImg;

    private ActivityFeedbackBinding(View root) {
        this.root = root;
        // findViewById searches the whole inflated tree and yields null for an id the layout
        // lacks, so a missing view shows up as a null field rather than an error here.
        bg = root.findViewById(R.id.bg);
        headerTV = root.findViewById(R.id.headerTV);
        dateTV = root.findViewById(R.id.dateTV);
        emailTxt = root.findViewById(R.id.emailTxt);
        contentTxt = root.findViewById(R.id.contentTxt);
        sendBtn = root.findViewById(R.id.sendBtn);
        closeImg = root.findViewById(R.id.closeImg);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root's layout_ attributes stay unapplied until the caller
        // attaches the view, for example with setContentView.
        return new ActivityFeedbackBinding(inflater.inflate(R.layout.activity_feedback, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
