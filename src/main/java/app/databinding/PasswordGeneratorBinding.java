/*
 * Holds the password generator screen's views: five character-option checkboxes, a length slider
 * and its label, the generated password with copy and generate buttons, a strength indicator with
 * its label, and a history list with its header and arrow. The constructor only stores them, and
 * getRoot returns the root LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_password_generator. */
public final class PasswordGeneratorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton copyButton;
    public final CheckBox excludeSimilarCheck;
    public final Button generateButton;
    public final ImageView historyArrow;
    public final LinearLayout historyHeader;
    public final RecyclerView historyRecyclerView;
    public final SeekBar lengthSlider;
    public final TextView lengthText;
    public final CheckBox lowercaseCheck;
    public final CheckBox numbersCheck;
    public final TextView passwordText;
    /**
     * strengthIndicator is typed as a plain View, so only View-level calls are available on it
     * without a cast.
     */
    public final View strengthIndicator;
    public final TextView strengthText;
    public final CheckBox symbolsCheck;
    public final Toolbar toolbar;
    public final CheckBox uppercaseCheck;

    /**
     * The parameters after rootView follow the alphabetical order of the names. The five
     * CheckBoxes and three TextViews share types, so swapping two of them compiles but wires the
     * wrong control.
     */
    public PasswordGeneratorBinding(LinearLayout rootView, ImageButton copyButton, CheckBox excludeSimilarCheck,
            Button generateButton, ImageView historyArrow, LinearLayout historyHeader,
            RecyclerView historyRecyclerView, SeekBar lengthSlider, TextView lengthText, CheckBox lowercaseCheck,
            CheckBox numbersCheck, TextView passwordText, View strengthIndicator, TextView strengthText,
            CheckBox symbolsCheck, Toolbar toolbar, CheckBox uppercaseCheck) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.excludeSimilarCheck = excludeSimilarCheck;
        this.generateButton = generateButton;
        this.historyArrow = historyArrow;
        this.historyHeader = historyHeader;
        this.historyRecyclerView = historyRecyclerView;
        this.lengthSlider = lengthSlider;
        this.lengthText = lengthText;
        this.lowercaseCheck = lowercaseCheck;
        this.numbersCheck = numbersCheck;
        this.passwordText = passwordText;
        this.strengthIndicator = strengthIndicator;
        this.strengthText = strengthText;
        this.symbolsCheck = symbolsCheck;
        this.toolbar = toolbar;
        this.uppercaseCheck = uppercaseCheck;
    }

    /**
     * Returns the root as a LinearLayout so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
