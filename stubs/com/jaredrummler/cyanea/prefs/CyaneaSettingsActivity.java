// Stand-in for Cyanea's theme settings screen (com.jaredrummler:cyanea, not served): a list of
// colours; the one picked becomes the theme's primary colour.
package com.jaredrummler.cyanea.prefs;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.cyanea.Cyanea;

public class CyaneaSettingsActivity extends AppCompatActivity {
    /**
     * Only these primary colours are offered here; the library's screen also sets accent,
     * background and base theme.
     */
    static final String[] COLORS = {"#C55F73", "#1976D2", "#388E3C", "#212121", "#F57C00"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String color : COLORS) {
            Button button = new Button(this);
            button.setText(color);
            button.setBackgroundColor(Color.parseColor(color));
            button.setOnClickListener(v -> {
                Cyanea.instance.getV().edit().putInt("primary", Color.parseColor(color)).apply();
                Cyanea.instance.j();
                finish();
            });
            list.addView(button);
        }
        setContentView(list);
    }
}
