// Placeholder for the Cyanea settings screen until the Cyanea stand-in in stubs/ has it.
package com.jaredrummler.cyanea.prefs;

public class CyaneaSettingsActivity extends androidx.appcompat.app.AppCompatActivity {
}
