// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): not a MoPub class. There is no ad
// server here: the ad unit <adUnitId> is filled from the system property mopub.<adUnitId>, its
// value the ad's creative as key=value pairs split by ';', for example
//   -Dmopub.my-unit='title=Merge Balls;text=Play now;ctatext=Install;label=coins;amount=10'
// Keys: title, text, ctatext, iconimage, mainimage (URLs, not downloaded), video (a URL that makes
// a native ad a video ad), label and amount (a rewarded video's reward). With no property the
// request gets no fill. Answers arrive on the main looper; full-screen ads show in a Dialog.
package com.mopub.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class StandInAds {
    private StandInAds() {
    }

    /** The creative of the ad unit, or null for no fill. */
    public static Map<String, String> fetch(String adUnitId) {
        String creative = System.getProperty("mopub." + adUnitId);
        if (creative == null) {
            return null;
        }
        Map<String, String> ad = new HashMap<>();
        for (String pair : creative.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                ad.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return ad;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Shows the creative full screen: a click on it runs onClick, dismissing it runs onDismiss. */
    public static void showFullscreen(Activity activity, Map<String, String> ad,
                                      final Runnable onClick, final Runnable onDismiss) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setText(ad.get("title") + "\n" + ad.get("text"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onDismiss.run();
            }
        });
        dialog.show();
    }
}
