// Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt): only the activity that
// the game's Java code reaches through it.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
