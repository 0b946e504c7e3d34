/*
 * Stand-in for the cocos2d-x engine's activity, which no registry serves: a plain Activity,
 * so that the game's launcher activity runs. No engine, renderer or scene is rebuilt.
 */
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Unlike cocos2d-x's class, this one sets up no GL view.
 */
public class Cocos2dxActivity extends Activity {
}
