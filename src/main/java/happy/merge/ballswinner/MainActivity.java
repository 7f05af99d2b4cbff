package happy.merge.ballswinner;

import android.content.Intent;

import com.unity3d.player.UnityPlayerActivity;

import happy.merge.ballswinner.GoogleLogin.GoogleLoginMgr;

/**
 * The game's activity. It forwards every result to GoogleLoginMgr, which ignores other codes.
 */
public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GoogleLoginMgr.GetInstance().onActivityResult(requestCode, resultCode, data);
    }
}
