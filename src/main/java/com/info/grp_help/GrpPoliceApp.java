/*
 * Installs MultiDex as soon as the base context is attached, so code in secondary dex files can
 * load on platforms without native multidex support.
 */
package com.info.grp_help;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class GrpPoliceApp extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
