// Placeholder while the listing screen (ListingActivity) is not written; removed when it is.
package info.belnolor.passwordgenerator.view.activities;

public final class ListingActivity extends app.base.BaseActivity {
    public void performSearch(Object first, String query) {
    }
}
