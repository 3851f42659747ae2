/*
 * Runs the AdHelper floating ad as a banner-style placement. The constructor, called directly or
 * through FloatBuilder, calls init, reads a position bean keyed by mParam, and turns that bean
 * into FrameLayout params. initAd starts the blank-time clock and loads through
 * AdHelper.loadFloat, which reports ready or failed to mListener. showAd gates on the activity,
 * canShow, blank time, interval, the free flag and a daily count kept in SharedPreferences before
 * it shows with showCallback. initAd should run before showAd, because the blank-time window is
 * measured from startTime.
 */
package com.dalvilix.wd.topon;

import android.app.Activity;
import android.os.Handler;
import android.widget.FrameLayout;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.BannerWrapper;
import com.transsion.gamead.AdHelper;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;

public class FloatManager extends BannerWrapper {

    public static final String TAG = "FloatManager";

    /**
     * Read from the SHOW_LOG meta-data, and used only by the interval-refusal log call in showAd.
     */
    public boolean debugLog;

    public FrameLayout.LayoutParams layoutParams;

    /**
     * Set by initAd. If initAd never ran, this stays 0 and the blank-time check always passes.
     */
    public long startTime;

    /**
     * Holds the time of the last call that passed both frequency checks. It starts at 0, so the
     * first interval check passes.
     */
    public long lastShowTime;

    public String adId;

    /**
     * Created in initAd on the calling thread's Looper and released in destroyAd.
     */
    public Handler handler;

    /**
     * The fluent setters collect the constructor arguments: unset ints stay 0 and unset strings
     * stay null. The activity must be set before build(), because the constructor dereferences it
     * at once.
     */
    public static class FloatBuilder {
        public int param;
        public Activity activity;
        public String openId;
        public String adId;
        public int position;

        public FloatBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public FloatBuilder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public FloatBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public FloatBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public FloatBuilder setParam(int param) {
            this.param = param;
            return this;
        }


        public FloatManager build() {
            return new FloatManager(this);
        }
    }

    public FloatManager(FloatBuilder builder) {
        this(builder.activity, builder.adId,
                builder.openId, builder.param,
                builder.position);
    }

    public FloatManager(Activity activity, String adId, String openId, int param, int position) {
        debugLog = Boolean.parseBoolean(AppUtils.getApplicationMetaData(activity.getApplicationContext(), "SHOW_LOG"));

        // init comes first because loadPosition reads mParam and mActivity, and the layout params
        // below need the mPositionBean that loadPosition fills.
        init(activity, adId, openId, param, position);

        loadPosition();

        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = mPositionBean.getGravity();
        layoutParams.topMargin = mPositionBean.getTopMargin();
        layoutParams.bottomMargin = mPositionBean.getBottomMargin();
        layoutParams.leftMargin = mPositionBean.getLeftMargin();
        layoutParams.rightMargin = mPositionBean.getRightMargin();
    }

    private void loadPosition() {
        // Gives each placement its own key, for example param 2 gives "banner_position_2", so each
        // float slot can carry its own gravity and margins.
        String key = "banner_position_" + mParam;
        mPositionBean = initPosition(mActivity.get(), key);
        LogUtils.e(TAG, "'Banner广告'(param=" + mParam + ") 位置:" + mPositionBean.toString());
    }

    @Override
    public void loadAd() {
        // Only readiness or failure is reported to mListener. The ad itself is displayed later by
        // showFloat.
        AdHelper.loadFloat(mActivity.get(), new GameAdLoadListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.e(TAG, "onAdLoaded");
                if (mListener != null) {
                    mListener.onAdReady(mParam);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode, String errorMsg) {
                LogUtils.e(TAG, "onAdFailedToLoad,errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                }
            }
        });
    }

    @Override
    public void initAd() {
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'悬浮球广告'初始化失败");
            return;
        }
        handler = new Handler();
        startTime = System.currentTimeMillis();
        loadAd();
    }

    @Override
    public boolean showAd() {
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'Float广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,activity对象为空，'Float广告'展示失败");
            }
            return false;
        }
        if (!canShow) {
            LogUtils.e(TAG, "广告开关数据还未请求到，'Float广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关数据还未请求到，'Float广告'展示失败");
            }
            return false;
        }
        int interval = mAdBean.getInterval();

        //-------------------------- 控频逻辑Start --------------------------
        long blankTime = mAdBean.getBlankTime();
        long nowTime = System.currentTimeMillis();
        // Example: with blankTime 30 and initAd at t=0 s, a call at t=20 s gives 20000 < 30000 ms
        // and is refused.
        if ((nowTime - startTime) < blankTime * 1000L) {
            LogUtils.e(TAG, "空白时间内不允许展示广告");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,空白时间内不允许展示广告");
            }
            return false;
        }
        // Example: with interval 60 and the last show at t=100 s, a call at t=130 s is refused and
        // a call at t=160 s passes.
        if (nowTime - lastShowTime < interval * 1000) {
            LogUtils.e(TAG, "间隔时间不够" + interval + "秒，调用过于频繁，此次不调用", debugLog);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "间隔时间不够" + interval + "秒，调用过于频繁，此次不调用");
            }
            return false;
        }
        // This is recorded before the free and daily-limit checks, so a call refused by those
        // checks still starts a new interval.
        lastShowTime = nowTime;
        //-------------------------- 控频逻辑End --------------------------

        String date = WdUtils.getCurrentDay();
        // 获取此广告位当天以前展示的次数（总的展示次数）
        String key = date + "_icon_" + mParam;
        // The counter lives in the "wd_share" preferences, and the date prefix makes each day
        // count again from 0.
        int oldCount = (int) SharedPrefsUtils.get(mActivity.get(), "wd_share", key , 0);
        int limit = mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + limit);
        if (mAdBean.isFree()) {
            LogUtils.e(TAG, "广告开关未打开或使用了错误的广告开关");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关未打开或使用了错误的广告开关");
            }
            return false;
        }
        // A limit of -1 means no cap. Example: with limit 3, a stored count of 3 is refused, while
        // a stored 2 writes 3 and shows. The count rises before AdHelper reports anything, so a
        // show that later fails still counts.
        if (oldCount >= limit && limit != -1) {
            LogUtils.e(TAG, "展示次数已达上限，'Float广告'展示失败---已展示次数:" + oldCount);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999993,展示次数已达上限，'Float广告'展示失败");
            }
            return false;
        } else {
            // 当天展示的次数+1，用于下次展示的判断
            SharedPrefsUtils.put(mActivity.get(), "wd_share", key, oldCount + 1);
        }
        LogUtils.e(TAG, "showAd方法调用成功");
        showFloat();
        return true;
    }

    private void showFloat() {
        AdHelper.showFloat(mActivity.get(), layoutParams, showCallback);
    }

    @Override
    public void closeBanner() {
        AdHelper.closeFloat(mActivity.get());
    }

    @Override
    public void destroyAd() {
        // This only drops pending handler messages. Closing a visible float is done by
        // closeBanner.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    /**
     * A single listener is shared by every showFloat call. It forwards events to mListener tagged
     * with this placement's mParam, and impressions are only logged.
     */
    public GameAdShowListener showCallback = new GameAdShowListener() {
        @Override
        public void onShow() {
            LogUtils.e(TAG, "onShow");
            if (mListener != null) {
                mListener.onAdShow(mParam);
            }
        }

        @Override
        public void onAdImpression() {
            LogUtils.e(TAG, "onAdImpression");
        }

        @Override
        public void onClose() {
            LogUtils.e(TAG, "onClose");
            if (mListener != null) {
                mListener.onAdClose(mParam);
            }
        }

        @Override
        public void onClick() {
            LogUtils.e(TAG, "onClick");
            if (mListener != null) {
                mListener.onAdClick(mParam);
            }
        }

        @Override
        public void onShowFailed(int errorCode, String errorReason) {
            LogUtils.e(TAG, "onAdFailedToLoad :" + errorCode + ",message");
            if (mListener != null) {
                mListener.onAdFailed(mParam, errorCode + "," + errorReason);
            }
        }
    };
}
