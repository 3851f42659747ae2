/*
 * Runs the splash screen at startup or when a running game asks for one. At startup it may first
 * show a privacy dialog, depending on SHOW_PRIVACY and a stored agreement flag. It then calls
 * WD.initActivity, and from that callback WD.initAdvertise, whose success state leads to loading
 * the splash ad. In invoked mode it goes straight to the ad. Every outcome, whether dismissal,
 * timeout, no ad or missing id, ends in jump2NextPage. An isTimeOut preference flag makes sure
 * late callbacks after a timeout do not jump a second time.
 */
package com.dalvilix.wd.topon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.ResourceUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.BaseSplashAdActivity;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.platform.WD;

public class SplashAdActivity extends BaseSplashAdActivity
        implements PrivacyListener {

    public static final String TAG = "SplashAdActivity";

    /**
     * True when the activity was launched through start(..., true). In that case it finishes
     * instead of opening the main page.
     */
    public boolean mShowSplashByInvoke = false;
    /**
     * Read from PASS_SPLASH. When true, each branch that would load the splash ad moves straight
     * on instead.
     */
    public boolean passSplash = false;

    public RelativeLayout splashAdContainer;
    public ATSplashAd splashAd;
    public PrivacyDialog privacyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getApplicationContext(), "pld_topon_activity_splash"));

        splashAdContainer = findViewById(ResourceUtils.getViewId(SplashAdActivity.this, "splash_ad_container"));

        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes at once
        // and none of the flow below runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        mShowSplashByInvoke = getIntent().getBooleanExtra("showSplashByInvoke", false);
        LogUtils.e(TAG, "mShowSplashByInvoke:" + mShowSplashByInvoke);

        passSplash = Boolean.parseBoolean(AppUtils.getApplicationMetaData(SplashAdActivity.this, "PASS_SPLASH"));
        boolean showPrivacy = Boolean.parseBoolean(AppUtils.getApplicationMetaData(SplashAdActivity.this, "SHOW_PRIVACY"));
        LogUtils.e(TAG, "passSplash:" + passSplash);
        LogUtils.e(TAG, "showPrivacy:" + showPrivacy);

        // Invoked mode skips the privacy dialog and both WD init calls.
        if(mShowSplashByInvoke) {
            if (!passSplash) {
                loadSplashAd();
            } else {
                jump2NextPage();
            }
        } else {
            if (showPrivacy) {
                // onAgreeClicked stores this flag, so the dialog appears only until the user has
                // agreed once.
                if (!(Boolean) SharedPrefsUtils.get(SplashAdActivity.this, "topon_wd_pref_file", "topon_privacy_show", false)) {
                    showPrivacyDialog();
                } else {
                    initActivity();
                }
            } else {
                initActivity();
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initActivity() {
        LogUtils.e(TAG, "initActivity");
        // initAdvertise starts from this callback whatever initState is, so ad setup waits for
        // activity init to answer.
        WD.initActivity(SplashAdActivity.this, true, new WInitListener() {
            @Override
            public void onInit(int initState, String msg) {
                initAdvertise();
            }
        });

    }

    private void initAdvertise() {
        WD.initAdvertise(SplashAdActivity.this, true, new WInitListener() {
            @Override
            public void onInit(int initState, String msg) {
                // 101 means the advertising SDK initialized successfully
                if(initState == 101) {
                    LogUtils.e(TAG, "initAdvertise---initState:" + initState + ", msg:" + msg);
                    if (!passSplash) {
                        loadSplashAd();
                    } else {
                        jump2NextPage();
                    }
                } else {
                    // Any other state skips the ad and moves on.
                    LogUtils.e(TAG, "initAdvertise---initState:" + initState + ", msg:" + msg);
                    jump2NextPage();
                }
            }
        });

    }

    private void jump2NextPage() {
        // Startup mode opens the main page and then finishes. Invoked mode just finishes, which
        // returns to the caller's screen.
        if (!mShowSplashByInvoke) {
            LogUtils.e(TAG, "jump2NextPage---if");
            jump2MainPage();
            finish();
        } else {
            LogUtils.e(TAG, "jump2NextPage---else");
            finish();
        }
    }



    private void loadSplashAd() {

        String splashAdId = AppUtils.getApplicationMetaData(getApplicationContext(), "splashAd_id");

        if (TextUtils.isEmpty(splashAdId)) {   // splashAdId为空，直接跳过
            LogUtils.e(TAG, "'开屏广告'参数 splashAdId 为空");
            jump2NextPage();
            return;
        }
        // 设未超时
        SharedPrefsUtils.put(this, "isTimeOut", false);

        String splashAdEnsureConfig = getString(ResourceUtils.getStringId(SplashAdActivity.this, "splashAd_ensure_config"));
        LogUtils.e(TAG, "开屏广告兜底配置：" + splashAdEnsureConfig);

        ATSplashAdListener splashAdListener = new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeOut) {
                LogUtils.e(TAG, "onAdLoaded,isTimeOut：" + isTimeOut);
                // onAdLoadTimeout has already jumped, so a late load is neither shown nor allowed
                // to jump again.
                if(isTimeOut){
                    LogUtils.e(TAG, "onAdLoaded，超时，不二次展示广告或者跳转");
                    return;
                }
                if (splashAd != null && null != splashAdContainer) {
                    splashAd.show(SplashAdActivity.this, splashAdContainer);
                } else {
                    LogUtils.e(TAG, "null==splashAd或者null==splashAdContainer");
                    jump2NextPage();
                }
            }

            @Override
            public void onAdLoadTimeout() {
                // This jumps first and then stores isTimeOut as true, which onNoAdError reads so
                // it does not jump a second time.
                LogUtils.e(TAG, "onAdLoadTimeout");
                jump2NextPage();
                // 设已超时
                SharedPrefsUtils.put(SplashAdActivity.this, "isTimeOut", true);
            }

            @Override
            public void onNoAdError(AdError adError) {
                LogUtils.e(TAG, "onNoAdError，error：" + adError.getFullErrorInfo());
                // The flag was reset to false when this load started, so only a timeout in the
                // current load suppresses the jump.
                boolean isTimeOut = (boolean) SharedPrefsUtils.get(SplashAdActivity.this, "isTimeOut", false);
                if(isTimeOut){
                    LogUtils.e(TAG, "onNoAdError，超时，不二次跳转");
                    return;
                }
                jump2NextPage();
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                LogUtils.e(TAG, "onAdShow," + "广告源：" + NetworkFirmUtils.getNetworkName(entity.getNetworkFirmId()) + "," + "广告平台的广告id：" + entity.getNetworkPlacementId());
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                LogUtils.e(TAG, "onAdDismiss");
                jump2NextPage();
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                LogUtils.e(TAG, "onAdClick");
            }
        };

        // 5 * 1000 sets a 5000 ms load timeout. The fallback config read above is passed as the
        // last argument.
        splashAd = new ATSplashAd(this, splashAdId, splashAdListener, 5 * 1000, splashAdEnsureConfig);
        splashAd.loadAd();
    }


    private void showPrivacyDialog() {
        // The dialog is built once and reused. Because it cannot be cancelled, the user must
        // choose agree or refuse.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.setCancelable(false);
            privacyDialog.setListener(this);
            privacyDialog.show();
            // The window is sized after show(): its width is the screen width minus 200 pixels,
            // for example 1080 becomes 880.
            Window privacyWindow = privacyDialog.getWindow();
            privacyWindow.setGravity(Gravity.CENTER);
            privacyWindow.setLayout(getResources().getDisplayMetrics().widthPixels - 200, WindowManager.LayoutParams.WRAP_CONTENT);
            privacyWindow.setBackgroundDrawable(new BitmapDrawable());

        } else {
            privacyDialog.show();
        }
    }

    @Override
    public void onAgreeClicked() {
        // The agreement is stored before init, so later launches skip the dialog.
        SharedPrefsUtils.put(SplashAdActivity.this, "topon_wd_pref_file", "topon_privacy_show", true);
        initActivity();
    }

    @Override
    public void onRefuseClicked() {
        // Refusing ends the game process, so no initialization runs without agreement.
        AppUtils.exitGameProcess(SplashAdActivity.this);
    }

    /**
     * Pass true to show a splash ad from a running game. The activity then finishes back to the
     * caller.
     */
    public static void start(Activity activity,boolean showSplashByInvoke) {
        Intent splash = new Intent(activity,SplashAdActivity.class);
        splash.putExtra("showSplashByInvoke",showSplashByInvoke);
        activity.startActivity(splash);
    }
}
