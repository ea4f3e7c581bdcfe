/*
 * Sets up the activity_player screen: onCreate calls setupFullscreenWindow before super.onCreate,
 * then checks that the favBtn, loadingGlass, nextBtn and previousBtn views exist. It then wraps
 * the root and favBtn in a RelativeImageBinding and sends clicks on its iconView to
 * ActionClickListener. A missing view stops creation with an exception naming it. Configuration
 * changes and resume are passed straight to the superclass.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.databinding.RelativeImageBinding;
import info.belnolor.passwordgenerator.R;
import app.listeners.ActionClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    public RelativeImageBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setupFullscreenWindow();
        super.onCreate(savedInstanceState);

        // Bind the views of the layout, failing on the first one that is missing
        View root = getLayoutInflater().inflate(R.layout.activity_player, null, false);
        int missingId = R.id.favBtn;
        AppCompatImageView favBtn = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.favBtn);
        if (favBtn != null) {
            missingId = R.id.loadingGlass;
            // Only favBtn is kept; loadingGlass, nextBtn and previousBtn are looked up just to
            // confirm the layout contains them.
            if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.loadingGlass) != null) {
                missingId = R.id.nextBtn;
                if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.nextBtn) != null) {
                    RelativeLayout rootLayout = (RelativeLayout) root;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.previousBtn) != null) {
                        binding = new RelativeImageBinding(rootLayout, favBtn);
                        setContentView(rootLayout);

                        // Reads the field back through a local, throwing
                        // UninitializedPropertyAccessException if it is null.
                        RelativeImageBinding b = binding;
                        if (b == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }

                        // ActionClickListener is given this activity and a fixed 3; what the click
                        // does is defined in that class.
                        b.iconView.setOnClickListener(new ActionClickListener(this, 3));
                        return;
                    }
                    // previousBtn's ID is recorded after its lookup fails but before the throw, so
                    // the message names it just as for the other views.
                    missingId = R.id.previousBtn;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Throws NullPointerException naming newConfig if it is null; otherwise the call only
        // passes through to the superclass.
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
