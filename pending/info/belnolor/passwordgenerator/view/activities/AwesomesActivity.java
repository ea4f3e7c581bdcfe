// Placeholder while AwesomesActivity.kt is on not-yet-built.txt; removed when that file is built.
package info.belnolor.passwordgenerator.view.activities;

public final class AwesomesActivity extends app.base.BaseActivity {
    public Binding binding;
    public int currentPage;
    public int totalPages;

    public void updatePagination() {
    }

    public static final class Binding {
        public android.widget.EditText searchEditText;
    }

    public static final class Awesome {
    }

    public static final class TermsAdapter {
        public kotlin.jvm.functions.Function1<Awesome, kotlin.Unit> onTermClick;
        public kotlin.jvm.functions.Function1<Awesome, kotlin.Unit> onShareClick;
    }
}
