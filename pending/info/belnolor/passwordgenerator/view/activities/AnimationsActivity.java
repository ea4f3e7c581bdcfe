// Placeholder while AnimationsActivity.java is on not-yet-built.txt; removed when that file is built.
package info.belnolor.passwordgenerator.view.activities;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;

public final class AnimationsActivity extends BaseActivity {
    public static int DEFAULT_FLAG;
    public final ArrayList<BaseActivity.RowHolder> rows = new ArrayList<>();
    public int page;
    public int pageSize;
    public int pageCount;
    public app.databinding.FeaturesBinding binding;

    public List getFeatures() {
        return new ArrayList();
    }

    public static final class Feature {
        public String transition;
        public String title;
        public int iconRes;
    }

    public static final class AnimationItem {
        public String name;
        public String effect;
    }
}
