// Placeholder for the quotes screen, which the first commit lacks (issue 6 writes it).
package info.belnolor.passwordgenerator.view.activities;

import java.util.ArrayList;

public final class QuotesActivity extends app.base.BaseActivity {
    public static int unusedIndex;
    public ArrayList<String> quotes = new ArrayList<>();
}
