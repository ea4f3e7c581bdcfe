// Stand-in for Cyanea (com.jaredrummler:cyanea, not served): the theme engine's entry point,
// holding the application and resources that App.onCreate hands it.
package com.jaredrummler.cyanea;

import android.app.Application;
import android.content.res.Resources;

public final class Cyanea {
    public static Application x;
    public static Resources y;
}
