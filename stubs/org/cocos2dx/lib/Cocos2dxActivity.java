// Stand-in for the Cocos2d-x engine's activity (the engine is not here and is not rebuilt):
// it loads the game's native library and sets the engine's GL view as the screen.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    public abstract Cocos2dxGLSurfaceView onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("game");
        setContentView(onCreateView());
    }
}
