/*
 * Stand-in for the Cocos2d-x engine's host activity (the engine is not rebuilt here): a plain
 * Activity that makes itself the static context when created.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    /** The engine hides the navigation buttons with this; there is no engine view here. */
    public void setEnableVirtualButton(boolean value) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This only sets the context; the engine's activity also builds its GL view here.
        super.onCreate(savedInstanceState);
        sContext = this;
    }
}
