/*
 * One click handler shared by several screens, which picks its action from the kind code given at
 * construction and casts target to the activity that code expects, so a mismatched pair throws
 * ClassCastException on click. Kind 0 steps the animations list back one page, kind 1 steps the
 * awesome list forward, kinds 2 and 4 go back, and kind 5 asks for a new project name. Any value
 * outside 0 to 5 shows trivia page 2.
 */
package app.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseActivity;
import app.databinding.FeaturesBinding;
import app.util.ActivityUtils;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.collections.CollectionsKt;
import info.belnolor.passwordgenerator.view.activities.AnimationsActivity;
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;
import info.belnolor.passwordgenerator.view.activities.FAQActivity;
import info.belnolor.passwordgenerator.view.activities.PlayerActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;
import info.belnolor.passwordgenerator.view.activities.ProjectListActivity;
import info.belnolor.passwordgenerator.view.activities.TriviaActivity;
import io.paperdb.Paper;

import java.util.Iterator;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public ActionClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final AnimationsActivity activity = (AnimationsActivity) target;

                // Every row is hidden first, so rows beyond the new page's item count stay hidden.
                for (BaseActivity.RowHolder row : activity.rows) {
                    // 8 is View.GONE and 0 is View.VISIBLE throughout this class.
                    row.layout.setVisibility(8);
                }
                // Precondition: pageIndex is above 0 before the click, because drop rejects the
                // negative count that a negative index would give.
                activity.pageIndex--;
                // Skip the rows of the earlier pages, then show one page
                List s = CollectionsKt.drop(activity.buildItems(), activity.pageIndex * activity.itemsPerPage);

                // Example: with itemsPerPage 5 and pageIndex now 2, items 10 to 14 fill rows 0 to
                // 4, and a shorter last page leaves the remaining rows hidden.
                int pageSize1 = activity.itemsPerPage;
                int i3 = 0;
                for (Iterator it = CollectionsKt.take(s, pageSize1).iterator(); it.hasNext(); ) {
                    Object next2 = it.next();
                    int i4 = i3 + 1;

                    // i3 counts up from 0, so it turns negative only after int overflow, which
                    // throwIndexOverflow reports.
                    if (i3 >= 0) {
                        final AnimationsActivity.AnimationItem feature = (AnimationsActivity.AnimationItem) next2;
                        // Rows are indexed by their place on the page, so activity.rows must hold
                        // at least itemsPerPage holders.
                        activity.rows.get(i3).layout.setVisibility(0);
                        activity.rows.get(i3).titleView.setText(feature.title);

                        activity.rows.get(i3).titleView.setContentDescription(feature.title);
                        activity.rows.get(i3).iconView.setImageResource(feature.iconRes);
                        // Clears the italic style that FeatureClickListener puts on a tapped row,
                        // since the same rows are reused from page to page.
                        activity.rows.get(i3).titleView.setTypeface(null, Typeface.NORMAL);

                        // Each row gets a fresh mode 1 listener bound to its page position and to
                        // the item it now shows.
                        activity.rows.get(i3).layout.setOnClickListener(new FeatureClickListener(activity, i3, feature, 1));

                        i3 = i4;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                // On the first page the previous button is hidden and next is shown; on later
                // pages below pageCount only next is made visible and previous keeps its state.
                if (activity.pageIndex == 0) {
                    FeaturesBinding b = activity.b;
                    b.prevBtn.setVisibility(8);
                    activity.b.nextBtn.setVisibility(0);

                } else if (activity.pageIndex < activity.pageCount) {
                    activity.b.nextBtn.setVisibility(0);
                }
                return;
            }
            case 1: {
                AwesomesActivity activity = (AwesomesActivity) target;
                int i6 = activity.currentPage;
                // The page only advances while it is below totalPages, so a click on the last page
                // does nothing.
                if (i6 < activity.totalPages) {
                    activity.currentPage = i6 + 1;
                    activity.updatePagination();
                }

                return;
            }
            case 2: {
                FAQActivity activity = (FAQActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                // Follows the back dispatch with the shared after-back helper, as the lesson link
                // dialog also does.
                ActivityUtils.afterBackPressed(activity);
                return;
            }
            case 3: {
                PlayerActivity activity = (PlayerActivity) target;


                return;
            }
            case 4: {
                PlaygroundProjectsActivity activity = (PlaygroundProjectsActivity) target;
                activity.onBackPressed();
                return;
            }
            case 5: {
                ProjectListActivity activity = (ProjectListActivity) target;
                EditText editText = new EditText(activity);
                editText.setHint("Project Name");
                // The stored project list, empty if absent, is read only to count it for the
                // suggested name: with 3 stored projects the field starts as Project 4.
                Object readObj = Paper.book().read("code_projects__db", CollectionsKt.emptyList());
                int size = ((List) readObj).size();
                editText.setText("Project " + (size + 1));
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setTitle("New Project");
                alertDialog.setView(editText);
                // Create hands the field and activity to the default branch of
                // DialogActionListener, which saves a project only for a non-empty name; Cancel
                // just closes the dialog.
                alertDialog.setPositiveButton("Create", new DialogActionListener(editText, 3, activity));
                alertDialog.setNegativeButton("Cancel", null);
                alertDialog.show();
                return;
            }
            default: {
                TriviaActivity activity = (TriviaActivity) target;
                activity.showPage(2);
            }
        }
    }
}
