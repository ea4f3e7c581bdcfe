/*
 * Builds a password-generator screen: onCreate binds the layout's views into a
 * PasswordGeneratorBinding, sets up the toolbar, a 0–50 length slider and click listeners, then
 * generates a first password. generatePassword reads the checkboxes to pick character sets. It
 * draws one character from each chosen set with SecureRandom, fills the rest from their union, and
 * shuffles. It then shows the result, rates it through updateStrength, and puts it at the front of
 * an in-memory history of at most ten distinct entries shown by a RecyclerView. The options menu
 * clears that history, runs five generations in a row, or opens other screens. binding and
 * historyAdapter must be set in onCreate before any other method here runs.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.callbacks.ClearClickListener;
import app.chat.AppConstants;
import app.chat.AppState;
import app.databinding.PasswordGeneratorBinding;
import handlers.CopyClickListener;
import info.belnolor.passwordgenerator.R;
import app.listeners.ColorHelper;
import app.listeners.CopyPasswordAction;
import app.listeners.NavigationClickListener;
import app.listeners.PasswordLengthListener;
import app.listeners.PasswordListAdapter;
import app.listeners.StrengthColors;
import app.util.StringFormatter;
import app.collections.ListUtils;
import androidx.viewbinding.ViewBindings;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Locale;

public final class PasswordGeneratorActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned once in onCreate; every other method reads views through it, so calling them before
     * onCreate has assigned it throws NullPointerException.
     */
    public PasswordGeneratorBinding binding;
    /**
     * Newest-first list of generated passwords, handed to historyAdapter; after each change here
     * notifyDataSetChanged is called so the list redraws.
     */
    public final ArrayList<String> history = new ArrayList<>();
    public PasswordListAdapter historyAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the views of the layout, failing on the first one that is missing
        View root = getLayoutInflater().inflate(R.layout.activity_password_generator, null, false);
        // missingId always holds the ID about to be looked up. When a lookup returns null, the
        // nested ifs fall through to the throw at the end, which reports that ID.
        int missingId = R.id.copyButton;
        ImageButton copyButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.copyButton);
        if (copyButton != null) {
            missingId = R.id.excludeSimilarCheck;
            CheckBox excludeSimilarCheck = (CheckBox) ViewBindings.findChildViewById(root, R.id.excludeSimilarCheck);
            if (excludeSimilarCheck != null) {
                missingId = R.id.generateButton;
                Button generateButton = (Button) ViewBindings.findChildViewById(root, R.id.generateButton);
                if (generateButton != null) {
                    missingId = R.id.historyArrow;
                    ImageView historyArrow = (ImageView) ViewBindings.findChildViewById(root, R.id.historyArrow);
                    if (historyArrow != null) {
                        missingId = R.id.historyHeader;
                        LinearLayout historyHeader = (LinearLayout) ViewBindings.findChildViewById(root, R.id.historyHeader);
                        if (historyHeader != null) {
                            missingId = R.id.historyRecyclerView;
                            RecyclerView historyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.historyRecyclerView);
                            if (historyRecyclerView != null) {
                                missingId = R.id.lengthSlider;
                                SeekBar lengthSlider = (SeekBar) ViewBindings.findChildViewById(root, R.id.lengthSlider);
                                if (lengthSlider != null) {
                                    missingId = R.id.lengthText;
                                    TextView lengthText = (TextView) ViewBindings.findChildViewById(root, R.id.lengthText);
                                    if (lengthText != null) {
                                        missingId = R.id.lowercaseCheck;
                                        CheckBox lowercaseCheck = (CheckBox) ViewBindings.findChildViewById(root, R.id.lowercaseCheck);
                                        if (lowercaseCheck != null) {
                                            missingId = R.id.numbersCheck;
                                            CheckBox numbersCheck = (CheckBox) ViewBindings.findChildViewById(root, R.id.numbersCheck);
                                            if (numbersCheck != null) {
                                                missingId = R.id.passwordText;
                                                TextView passwordText = (TextView) ViewBindings.findChildViewById(root, R.id.passwordText);
                                                if (passwordText != null) {
                                                    missingId = R.id.strengthIndicator;
                                                    View strengthIndicator = ViewBindings.findChildViewById(root, R.id.strengthIndicator);
                                                    if (strengthIndicator != null) {
                                                        missingId = R.id.strengthText;
                                                        TextView strengthText = (TextView) ViewBindings.findChildViewById(root, R.id.strengthText);
                                                        if (strengthText != null) {
                                                            missingId = R.id.symbolsCheck;
                                                            CheckBox symbolsCheck = (CheckBox) ViewBindings.findChildViewById(root, R.id.symbolsCheck);
                                                            if (symbolsCheck != null) {
                                                                missingId = R.id.toolbar;
                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                                                                if (toolbar != null) {
                                                                    missingId = R.id.uppercaseCheck;
                                                                    CheckBox uppercaseCheck = (CheckBox) ViewBindings.findChildViewById(root, R.id.uppercaseCheck);
                                                                    if (uppercaseCheck != null) {
                                                                        // The layout's root must be a LinearLayout, or this
                                                                        // cast throws ClassCastException.
                                                                        LinearLayout rootLayout = (LinearLayout) root;
                                                                        binding = new PasswordGeneratorBinding(rootLayout, copyButton,
                                                                                excludeSimilarCheck, generateButton, historyArrow,
                                                                                historyHeader, historyRecyclerView, lengthSlider,
                                                                                lengthText, lowercaseCheck, numbersCheck, passwordText,
                                                                                strengthIndicator, strengthText, symbolsCheck, toolbar,
                                                                                uppercaseCheck);
                                                                        // binding is assigned before this and all the setup
                                                                        // below, since the toolbar, slider, listeners and
                                                                        // generatePassword all read views through it.
                                                                        setContentView(rootLayout);

                                                                        // Setup toolbar
                                                                        setSupportActionBar(binding.toolbar);
                                                                        ActionBar actionBar = getSupportActionBar();
                                                                        if (actionBar != null) {
                                                                            actionBar.setTitle(getString(R.string.app_name));
                                                                        }

                                                                        // Setup length slider
                                                                        binding.lengthSlider.setMin(0);
                                                                        binding.lengthSlider.setMax(50);
                                                                        // setProgress runs before the change listener is
                                                                        // attached, so no listener sees the initial 16.
                                                                        // showLength is therefore called directly to fill
                                                                        // the label.
                                                                        binding.lengthSlider.setProgress(16);
                                                                        showLength(16);
                                                                        // Slider changes after this point are handled by
                                                                        // PasswordLengthListener, which is given this
                                                                        // activity.
                                                                        binding.lengthSlider.setOnSeekBarChangeListener(new PasswordLengthListener(this));

                                                                        // Button listeners
                                                                        binding.generateButton.setOnClickListener(new NavigationClickListener(this, 5));
                                                                        binding.copyButton.setOnClickListener(new ClearClickListener(6, this));
                                                                        binding.historyHeader.setOnClickListener(new CopyClickListener(4, binding));

                                                                        // Setup history RecyclerView
                                                                        historyAdapter = new PasswordListAdapter(history, new CopyPasswordAction(this));
                                                                        binding.historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                                                                        binding.historyRecyclerView.setAdapter(historyAdapter);

                                                                        // Generate initial password
                                                                        generatePassword();
                                                                        // Returning here skips the throw, which is reached
                                                                        // only when one of the view lookups returned null.
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_reusable items show; selections arrive in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_reusable, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Throws NullPointerException naming item if null is passed.
        Intrinsics.checkNotNullParameter(item, "item");

        int id = item.getItemId();

        if (id == R.id.action_our_apps) {
            int mode = AppState.mode;
            String language = "".toLowerCase(Locale.ROOT);
            if (!"en".equals(language) && "".length() != 0) {
                openMarketSearch();
            } else {
                // The list screen receives two strings: the our_apps.txt address built on
                // AppConstants.appUrl, and the localized our_apps title.
                String[] messages = {
                        StringFormatter.concat(AppConstants.appUrl, "our_apps.txt"),
                        getString(R.string.our_apps)
                };
                startActivityWithList(AwesomesActivity.class, ListUtils.fromArray(messages));
            }
            return true;
        } else if (id == R.id.action_talk) {
            // The talk, support and system items each pass their own key to the inherited
            // showSettingsMenu.
            showSettingsMenu("talk");
            return true;
        } else if (id == R.id.action_support) {
            showSettingsMenu("support");
            return true;
        } else if (id == R.id.action_system) {
            showSettingsMenu("system");
            return true;
        } else if (id == R.id.action_clear_history) {
            history.clear();
            // The whole list is redrawn because the cleared rows are not counted individually.
            historyAdapter.notifyDataSetChanged();
            Toast.makeText(this, "History cleared", Toast.LENGTH_SHORT).show();
            return true;
        } else if (id == R.id.action_generate_multiple) {
            // Generate 5 passwords at once
            for (int i = 0; i < 5; i++) {
                // Each call draws a fresh password. All five enter history unless one repeats an
                // existing entry, and with the cap of ten the oldest entries are pushed out. If no
                // character type is checked, each call only shows the selection toast.
                generatePassword();
            }
            Toast.makeText(this, "Generated 5 passwords", Toast.LENGTH_SHORT).show();
            return true;
        }

        // Any other item ID goes to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    public final void generatePassword() {
        // The slider allows 0–50, but lengths under 4 are raised to 4, so progress 2 yields a
        // 4-character password. Four is also the largest number of sets, so the one-per-set
        // seeding below never exceeds the length.
        int length = binding.lengthSlider.getProgress();
        if (length < 4) length = 4; // Minimum password length

        // Each checked type adds one set, in the fixed order uppercase, lowercase, digits,
        // symbols. excludeSimilarCheck swaps in reduced letter and digit sets but leaves symbols
        // unchanged.
        ArrayList<String> characterSets = new ArrayList<>();
        if (binding.uppercaseCheck.isChecked()) {
            if (binding.excludeSimilarCheck.isChecked()) {
                characterSets.add("ABCDEFGHJKMNPQRSTUVWXYZ"); // Removed I, L, O
            } else {
                characterSets.add("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
            }
        }
        if (binding.lowercaseCheck.isChecked()) {
            if (binding.excludeSimilarCheck.isChecked()) {
                characterSets.add("abcdefghjkmnpqrstuvwxyz"); // Removed i, l, o
            } else {
                characterSets.add("abcdefghijklmnopqrstuvwxyz");
            }
        }
        if (binding.numbersCheck.isChecked()) {
            if (binding.excludeSimilarCheck.isChecked()) {
                characterSets.add("23456789"); // Removed 0, 1
            } else {
                characterSets.add("0123456789");
            }
        }
        if (binding.symbolsCheck.isChecked()) {
            characterSets.add("!@#$%^&*()_+-=[]{}|;:,.<>?");
        }

        // With nothing checked there is no pool to draw from, so the method returns without
        // changing the shown password, strength or history.
        if (characterSets.isEmpty()) {
            Toast.makeText(this, "Please select at least one character type", Toast.LENGTH_SHORT).show();
            return;
        }

        // Create a pool of all allowed characters
        String allChars = CollectionsKt.joinToString(characterSets, "", "", "", -1, "...", null);

        // This one generator supplies every index drawn below, for seeding, filling and shuffling.
        SecureRandom random = new SecureRandom();

        // Build the password ensuring at least one character from each selected set
        StringBuilder password = new StringBuilder();

        // First, add at least one character from each selected set
        for (String set : characterSets) {
            // One character per set guarantees each checked type appears at least once. Until the
            // shuffle, these first characters follow set order.
            password.append(set.charAt(random.nextInt(set.length())));
        }

        // Fill the rest of the password length with random characters from all sets
        int remainingLength = length - password.length();
        for (int i = 0; i < remainingLength; i++) {
            password.append(allChars.charAt(random.nextInt(allChars.length())));
        }

        // Shuffle the password to make it more random
        char[] passwordArray = password.toString().toCharArray();
        // Fisher–Yates shuffle: each position i swaps with a uniformly chosen j in 0..i. This
        // spreads the seeded characters, which otherwise sit at the front in set order.
        for (int i = passwordArray.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            char temp = passwordArray[i];
            passwordArray[i] = passwordArray[j];
            passwordArray[j] = temp;
        }

        String generatedPassword = new String(passwordArray);
        binding.passwordText.setText(generatedPassword);

        // Update password strength
        updateStrength(generatedPassword);

        // A password already in history is shown but not added again, so entries stay distinct.
        // New ones go to the front, and once there are eleven the last one is dropped.
        if (generatedPassword.length() > 0 && !history.contains(generatedPassword)) {
            history.add(0, generatedPassword);
            if (history.size() > 10) {
                history.remove(history.size() - 1);
            }
            historyAdapter.notifyDataSetChanged();
        }
    }

    public final void showLength(int progress) {
        // Shows the value passed in, unclamped, so a slider value under 4 is displayed as is while
        // generatePassword still produces 4 characters.
        binding.lengthText.setText("Length: " + progress);
    }

    public final void updateStrength(String password) {
        // The score is one point per rule met, from 0 to 8. There are length points at 8, 12, 16
        // and 20, plus one point each for any uppercase, lowercase, digit and other character.
        int score = 0;

        // Length points
        if (password.length() >= 8) score++;
        if (password.length() >= 12) score++;

        // Character variety points
        if (password.chars().anyMatch(Character::isUpperCase)) score++;
        if (password.chars().anyMatch(Character::isLowerCase)) score++;
        if (password.chars().anyMatch(Character::isDigit)) score++;
        // Any character that is neither a letter nor a digit counts, which covers the whole symbol
        // set.
        if (password.chars().anyMatch(c -> !Character.isLetterOrDigit(c))) score++;

        // Extra length points
        if (password.length() >= 16) score++;
        if (password.length() >= 20) score++;

        // Convert score to strength label and color
        Pair<String, Integer> strength;
        // Example: a 16-character password with all four types scores 3 length points plus 4
        // variety points, 7, which is Strong. A 12-character lowercase-and-digit password scores 2
        // + 2 = 4, which is Fair.
        if (score < 3) {
            strength = new Pair<>("Weak", ColorHelper.getWeakColor(this));
        } else if (score < 5) {
            strength = new Pair<>("Fair", ColorHelper.getFairColor(this));
        } else if (score < 7) {
            strength = new Pair<>("Good", ColorHelper.getStrengthGoodColor(this));
        } else {
            strength = new Pair<>("Strong", StrengthColors.getStrongColor(this));
        }

        String strengthLabel = strength.getFirst();
        int strengthColor = strength.getSecond();

        binding.strengthText.setText(StringFormatter.concat("Strength: ", strengthLabel));
        binding.strengthText.setTextColor(strengthColor);
        // The same color tints both the label text and the indicator view's background.
        binding.strengthIndicator.setBackgroundColor(strengthColor);
    }
}
