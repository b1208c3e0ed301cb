/*
 * The Cordova host activity: it loads the page that config.xml's <content src> names, and
 * Cordova loads the plugins that config.xml lists.
 */
package com.minovan.app;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}
