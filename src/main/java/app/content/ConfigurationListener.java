/*
 * Callback contract: registers a consumer of Configuration values and receives a FragmentManager
 * through onResponse.
 */
package app.content;

import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public interface ConfigurationListener {

    void addOnConfigurationChangedListener(Consumer<Configuration> innerListener);

    void onResponse(FragmentManager response);
}
