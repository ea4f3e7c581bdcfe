/*
 * Routes a view click to one of five actions chosen by the kind fixed at construction, and casts
 * the captured activity to the type that branch expects. Kind 0 opens UpgradeActivity from a
 * ChatActivity, and kind 1 steps a ComparisonActivity back one section. Kind 2 shares the image of
 * an ImageActivity. Kind 3 either opens UpgradeActivity or shows a message screen about code font
 * style, depending on AppState.errorShown. Any other kind grades the current TriviaActivity answer
 * once and shows the result. The cast runs on each click, so a kind paired with the wrong activity
 * type fails with ClassCastException only when the view is tapped.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;

import app.base.BaseActivity;
import app.chat.AppState;
import app.databinding.SettingsBinding;
import app.databinding.TriviaActivityBinding;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.ChatActivity;
import info.belnolor.passwordgenerator.view.activities.ComparisonActivity;
import info.belnolor.passwordgenerator.view.activities.ImageActivity;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;
import info.belnolor.passwordgenerator.view.activities.TriviaActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import java.util.ArrayList;

/**
 * Click listener shared by several activities. {@code kind} selects the branch;
 * {@code activity} is the captured activity the branch works on.
 */
public final class ActivityActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 pick fixed branches in onClick, and every other value, negative ones included,
     * falls to the trivia branch.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityActionClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ChatActivity activity1 = (ChatActivity) activity;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                activity1.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                break;
            }
            case 1:
                ComparisonActivity activity2 = (ComparisonActivity) activity;
                int comparisonCompanion = ComparisonActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                int currentIndex = activity2.currentIndex;
                // Stepping back stops at the first section: with currentIndex 0 nothing happens,
                // and with 3 the call shows section 2.
                if (currentIndex > 0) activity2.showSection(currentIndex - 1);
                break;

            case 2:
                ImageActivity.shareImage((ImageActivity) activity);
                break;
            case 3:
                SettingsActivity this$0 = (SettingsActivity) activity;
                int settingsCompanion = SettingsActivity.DEFAULT_INDEX3;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SettingsBinding settingsBinding = this$0.binding;
                // A binding that is not yet set throws the uninitialized-property exception
                // instead of failing later with a plain NullPointerException.
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                SettingsBinding settingsBinding2 = settingsBinding;
                // Style 2 is Typeface.ITALIC, so the tapped setting's label turns italic and keeps
                // its current typeface family.
                settingsBinding2.codeFontStyleSetting.setTypeface(settingsBinding2.codeFontStyleSetting.getTypeface(), 2);
                // When AppState.errorShown is false the user goes to UpgradeActivity, and the
                // early return skips the message screen.
                if (!AppState.errorShown) {
                    this$0.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                    return;
                }
                String string = this$0.getString(R.string.code_font_style);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.code_font_style)");
                String string2 = this$0.getString(R.string.code_font_style_msg);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.code_font_style_msg)");
                String string3 = this$0.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok)");
                // The message screen gets the fixed SUCCESS and BACK tags, three localized
                // strings, an empty sixth argument, the current AppState.pageTitle and the syntax
                // highlight icon.
                this$0.openMessageActivity("SUCCESS", "BACK", string, string2, string3, "", AppState.pageTitle, R.drawable.syntax_highlight_128);
                break;
            default: {
                TriviaActivity this$01 = (TriviaActivity) activity;
                int companion = TriviaActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$01, "this$0");
                // Process answer
                if (!this$01.answered) {
                    // The flag is set before grading, so further clicks on the same question do
                    // nothing; nothing in this listener clears it again.
                    this$01.answered = true;
                    // questions must hold an entry at currentIndex; the same q is passed to
                    // showCorrect and showAnswer below.
                    TriviaActivity.TriviaOrderState q = this$01.questions.get(this$01.currentIndex);

                    // An answer longer than 10 characters counts as correct
                    TriviaActivityBinding triviaActivityBinding = this$01.b;
                    if (triviaActivityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    // Only the length of the trimmed text is judged, and q is not
                    // consulted. For example, 11 characters count as correct and 10 as wrong.
                    boolean isCorrect = StringsKt.trim((CharSequence) triviaActivityBinding.answerField.getText().toString()).toString().length() > 10;

                    if (isCorrect) {
                        triviaActivityBinding = this$01.b;
                        if (triviaActivityBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        // A green field marks a correct answer, and the else branch uses red.
                        triviaActivityBinding.answerField.setBackgroundColor(ContextCompat.getColor(this$01, android.R.color.holo_green_light));
                        this$01.showCorrect(q);
                    } else {
                        triviaActivityBinding = this$01.b;
                        if (triviaActivityBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        triviaActivityBinding.answerField.setBackgroundColor(ContextCompat.getColor(this$01, android.R.color.holo_red_light));
                        this$01.showWrong();
                    }

                    // showAnswer runs for both outcomes, after showCorrect or showWrong.
                    this$01.showAnswer(q);
                }
                break;
            }
        }

    }
}
