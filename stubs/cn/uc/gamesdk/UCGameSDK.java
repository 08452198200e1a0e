// Stand-in for the UC game SDK (sign-in and payment are not rebuilt): its exit prompt, and a
// float button call that only logs, as no float button exists here.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class UCGameSDK {
    private static final UCGameSDK sdk = new UCGameSDK();

    public static UCGameSDK defaultSDK() {
        return sdk;
    }

    public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.callback(-702, "exit"))
                .setNegativeButton("Keep playing", (dialog, which) -> listener.callback(-703, "continue"))
                .show();
    }

    public void destoryFloatButton(Activity activity) {
        Log.i("UCGameSDK", "destoryFloatButton");
    }
}
