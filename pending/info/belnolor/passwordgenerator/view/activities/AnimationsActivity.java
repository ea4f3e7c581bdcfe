// Placeholder while AnimationsActivity.java is on not-yet-built.txt; removed when that file is built.
package info.belnolor.passwordgenerator.view.activities;

public final class AnimationsActivity extends app.base.BaseActivity {
    public static final class Feature {
        public String transition;
    }
}
