// Stand-in for the Lingver library, which no registry here serves: it sets the app's locale.
package com.yariksoffice.lingver;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Lingver {

    private static final Lingver INSTANCE = new Lingver();

    public static Lingver getInstance() {
        return INSTANCE;
    }

    /** Makes the language the default Locale and the locale of the app's resources. */
    public void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
