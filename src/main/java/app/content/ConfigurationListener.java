package app.content;

import android.content.res.Configuration;

import androidx.fragment.app.b0_2;

public interface ConfigurationListener {

    void addOnConfigurationChangedListener(i0.a_2<Configuration> innerListener);

    void onResponse(b0_2 response);
}
