/*
 * Adapts the shared SDK interface to the TopOn ad SDK, Google Play Billing, Firebase Analytics and
 * the GameAnalytics tracker, exposed as one shared instance through getInstance. Ad SDKs start in
 * two stages: initSDKApplication with the Application, then initAdvertise with an Activity.
 * Payments must go in order: initPay connects, reads the PRODUCT_IDS meta-data, queries those
 * products and keeps them in productDetails. After that, pay can launch a purchase, and the
 * purchases listener consumes it and reports the outcome with mParam. The ad getters pick a
 * manager builder from the ad id, attach the listener, call initAd and return the started wrapper.
 */
package com.dalvilix.wd.topon;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.anythink.core.api.ATDebuggerConfig;
import com.anythink.core.api.ATSDK;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvilix.utils.AppMarketUtils;
import com.dalvilix.utils.AppUtils;
import com.dalvilix.wd.BaseWdSDKWrapper;
import com.dalvilix.wd.grant.PermissionsManager;
import com.dalvilix.wd.grant.PermissionsResultAction;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.listener.WPayListener;
import com.dalvilix.wd.wrapper.BannerWrapper;
import com.dalvilix.wd.wrapper.InterstitialWrapper;
import com.dalvilix.wd.wrapper.PatchWrapper;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;
import com.transsion.core.CoreUtil;
import com.transsion.core.log.LogUtils;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.AdInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds billing state in instance fields, so callers must use getInstance; a separately
 * constructed instance shares none of it.
 */
public class WdSDKWrapper extends BaseWdSDKWrapper {
  public static final String TAG = "WdSDKWrapper";
  public static final String TOPON_WD_SDK_VERSION = "1.4";
  /**
   * Null until initPay runs; pay refuses to launch a purchase while it is null.
   */
  public BillingClient billingClient;
  /**
   * Assigned only when a product query returns OK with at least one product; pay looks up product
   * ids here.
   */
  public List<ProductDetails> productDetails;
  /**
   * Holds the param of the latest pay call; the purchase and consume callbacks report with it, so
   * if pay is called again before the first purchase finishes, both outcomes carry the later
   * param.
   */
  public int mParam;
  public boolean hasInitPaySuc;

  /**
   * The JVM initializes this holder once, on the first getInstance call, and that creates the
   * single instance.
   */
  public static class InstanceHolder {
    public static final WdSDKWrapper instance = new WdSDKWrapper();

    public static WdSDKWrapper getInstance() {
      return instance;
    }
  }

  public static WdSDKWrapper getInstance() {
    return InstanceHolder.getInstance();
  }

  public WdSDKWrapper() {
  }

  /**
   * Returns null for every ad type and id, so no waterfall setting is supplied.
   */
  @Override public String getWaterFallSetting(int adType, String adId) {
    return null;
  }

  @Override public String getSdkVersion() {
    return "3.38." + TOPON_WD_SDK_VERSION;
  }

  /**
   * Always returns an empty string.
   */
  @Override public String getSomeData() {
    return "";
  }

  /**
   * Sets mHasInitApplication, initializes CoreUtil and AdInitializer with env "test" in debug or
   * "release" otherwise, then starts the GameAnalytics tracker. The test device id comes from the
   * "topon_androidId" meta-data, read through mContext.
   */
  @Override public void initSDKApplication(Application application, boolean isDebug) {
    mHasInitApplication = true;
    CoreUtil.init(application);
    String env = isDebug ? "test" : "release";
    String topon_androidId =
        AppUtils.getApplicationMetaData(mContext, "topon_androidId");
    AdInitializer.Builder builder = new AdInitializer.Builder(application).setDebuggable(isDebug)
        .setEnv(env)
        .setTotalSwitch(true);
    // Registers that id as the single test device only in debug builds; release builds set no test
    // devices.
    if (isDebug) {
      builder.setTestDeviceIds(Collections.singletonList(topon_androidId));
    }
    AdInitializer.init(builder);

    //远程数据上报初始化
    GameAnalytics.Builder gaBuilder = new GameAnalytics.Builder(application);
    GameAnalytics.init(gaBuilder);
  }

  /**
   * Does no work of its own and reports code 101 straight away to any registered init listener.
   */
  @Override public void initSDKActivity() {
    if (mInitListener != null) {
      mInitListener.onInit(101, "SDK初始化成功");
    }
  }

  /**
   * This and the other lifecycle hooks below, up to onQuitGame, are intentionally empty for this
   * SDK.
   */
  @Override public void onCreate(Activity activity) {

  }

  @Override public void onResume(Activity activity) {

  }

  @Override public void onPause(Activity activity) {

  }

  @Override public void onQuitGame(Activity activity) {

  }

  /**
   * Boolean.parseBoolean yields true only for the text "true", in any letter case, so missing or
   * other values turn network logging and the debugger config off.
   */
  @Override public void initAdvertise(Activity activity, boolean isDebug, WInitListener listener) {
    boolean showLog =
        Boolean.parseBoolean(AppUtils.getApplicationMetaData(mContext, "BUGLY_ENABLE_DEBUG"));
    String app_id = AppUtils.getApplicationMetaData(mContext, "topon_appId");
    String app_key = AppUtils.getApplicationMetaData(mContext, "topon_appKey");
    String topon_androidId =
        AppUtils.getApplicationMetaData(mContext, "topon_androidId");
    // Both app id and app key are required. If either is empty, ATSDK is never initialized,
    // mHasInitActivity stays false and the listener gets code 110.
    if (TextUtils.isEmpty(app_id) || TextUtils.isEmpty(app_key)) {
      com.dalvilix.utils.LogUtils.e(TAG, "请检查'AndroidManifest.xml'文件中的'topon_appId'、'topon_appKey'标签元素");
      mHasInitActivity = false;
      if (listener != null) {
        listener.onInit(110,
            "请检查'AndroidManifest.xml'文件中的'topon_appId'、'topon_appKey'标签元素");
      }
      return;
    }

    ATSDK.setNetworkLogDebug(showLog);
    com.dalvilix.utils.LogUtils.e(TAG, "Topon广告SDK版本：" + ATSDK.getSDKVersionName());
    // Attaches the debugger config for the topon_androidId device only when the same meta-data
    // flag turns on network logging.
    if (showLog) {
      ATSDK.setDebuggerConfig(activity, topon_androidId, new ATDebuggerConfig());
    }
    ATSDK.integrationChecking(activity.getApplicationContext());//检查SDK集成的状况
    ATSDK.init(activity.getApplicationContext(), app_id, app_key);
    com.dalvilix.utils.LogUtils.e(TAG, "是否中国区：" + ATSDK.isCnSDK());
    // Success uses code 101, the same code initSDKActivity reports.
    mHasInitActivity = true;
    if (listener != null) {
      listener.onInit(101, "topon 广告SDK已初始化");
    }
  }

  @Override public void showPrivacyDialog(Activity activity, int privacyResult) {

  }

  @Override public void initUnion(Activity activity, boolean isGuest, WInitListener listener) {
  }

  /**
   * The listener is stored first because every billing callback below reports through
   * mPayListener. The client is then built and connected, and product querying continues
   * asynchronously in onBillingSetupFinished.
   */
  @Override public void initPay(Activity activity, WPayListener listener) {
    mPayListener = listener;
    LogUtils.e(TAG, "initPay");
    billingClient = BillingClient.newBuilder(activity)
        .setListener(new PurchasesUpdatedListener() {
          @Override public void onPurchasesUpdated(BillingResult billingResult,
              List<Purchase> purchases) {
            int code = billingResult.getResponseCode();
            String msg = billingResult.getDebugMessage();
            Log.e(TAG, "onPurchasesUpdated：code=" + code + ",msg=" + msg);
            // Each PURCHASED item is consumed, and success is reported later from the consume
            // callback, not here. Items in any other state, such as pending, are only logged and
            // get no listener call.
            if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
              Log.e(TAG, "支付成功，开始消费这个支付");
              for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                  consumerProduct(purchase);
                } else {
                  Log.e(TAG, "支付未完成，暂不消费：purchaseState=" + purchase.getPurchaseState());
                }
              }
            } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
              Log.e(TAG, "用户取消支付");
              mPayListener.payCancel(mParam, "用户取消支付");
            } else {
              Log.e(TAG, "支付失败：code=" + code + ",msg=" + msg);
              mPayListener.payFailed(mParam, "支付失败：code=" + code + ",msg=" + msg);
            }
          }
        })
        .enablePendingPurchases()
        .build();
    billingClient.startConnection(new BillingClientStateListener() {
      @Override public void onBillingSetupFinished(BillingResult billingResult) {
        int code = billingResult.getResponseCode();
        String msg = billingResult.getDebugMessage();
        Log.e(TAG, "onBillingSetupFinished：code=" + code + ",msg=" + msg);
        // Only a successful setup goes on to read PRODUCT_IDS from the application meta-data and
        // query products.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          String PRODUCT_IDS =
              AppUtils.getApplicationMetaData(activity.getApplicationContext(), "PRODUCT_IDS");
          // Both an empty value and the literal text "null" count as unconfigured and end init
          // with initPayFailed.
          if (TextUtils.isEmpty(PRODUCT_IDS) || TextUtils.equals(PRODUCT_IDS, "null")) {
            String errorMsg = "startConnection,谷歌支付连接成功，但是未在AndroidManifest中配置PRODUCT_IDS，无法查询商品信息";
            mPayListener.initPayFailed(errorMsg);
            LogUtils.e(TAG, errorMsg);
            return;
          }
          queryProducts(PRODUCT_IDS);
        } else {
          String errorMsg = "startConnection,谷歌支付连接失败：" + msg + ",code:" + code;
          mPayListener.initPayFailed(errorMsg);
          LogUtils.e(TAG, errorMsg);
        }
      }

      // A dropped connection is reported as an init failure; no reconnect is attempted here.
      @Override public void onBillingServiceDisconnected() {
        String errorMsg = "startConnection，谷歌支付连接失败：onBillingServiceDisconnected";
        LogUtils.e(TAG, errorMsg);
        mPayListener.initPayFailed(errorMsg);
      }
    });
  }

  /**
   * 查询商品
   */
  private void queryProducts(String productIds) {
    LogUtils.e(TAG, "queryProducts,productIds=" + productIds);
    String[] productNameList = productIds.split(",");
    List<QueryProductDetailsParams.Product> products = new ArrayList<>();
    for (String productName : productNameList) {
      products.add(
          QueryProductDetailsParams.Product.newBuilder()
              .setProductId(productName)
              .setProductType(BillingClient.ProductType.INAPP)
              .build());
    }
    QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
        .setProductList(products)
        .build();

    billingClient.queryProductDetailsAsync(params,
        new ProductDetailsResponseListener() {
          @Override public void onProductDetailsResponse(BillingResult billingResult,
              List<ProductDetails> productDetailsList) {
            int code = billingResult.getResponseCode();
            String msg = billingResult.getDebugMessage();
            Log.e(TAG, "onProductDetailsResponse,code：" + code + ",msg=" + msg);
            // An OK result with products stores the list and sends its JSON through initPaySuc,
            // and an OK empty list ends in initPayFailed. A non-OK code is only logged and reaches
            // no listener.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
              if (productDetailsList.size() > 0) {
                productDetails = productDetailsList;
                String productsJson = getProductsJson(productDetailsList);
                Log.e(TAG, "查询产品成功,productsJson：" + productsJson);
                mPayListener.initPaySuc(productsJson);
              } else {
                String errorMsg = "queryProductDetailsAsync,查询产品失败：商品列表为空，请在谷歌支付后台配置商品列表";
                mPayListener.initPayFailed(errorMsg);
                Log.e(TAG, errorMsg);
              }
            } else {
              Log.e(TAG, "queryProductDetailsAsync,查询商品失败：" + msg + ",code:" + code);
            }
          }
        });
  }

  /**
   * Builds a JSON array with one object per product, holding id, name, type, description and
   * title. productPrice is added only when one-time offer details exist. A product whose put
   * throws is left out while the rest are kept.
   */
  private String getProductsJson(List<ProductDetails> productDetailsList) {
    JSONArray productJsonArray = new JSONArray();
    for (ProductDetails productDetails : productDetailsList) {
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productId", productDetails.getProductId());
        jsonObject.put("productName", productDetails.getName());
        jsonObject.put("productType", productDetails.getProductType());
        jsonObject.put("productDescription", productDetails.getDescription());
        jsonObject.put("productTitle", productDetails.getTitle());
        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
          jsonObject.put("productPrice",
              productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
        }
        productJsonArray.put(jsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return productJsonArray.toString();
  }

  /**
   * productName is matched against the queried product ids. productDesc and amount are only
   * logged, and the price comes from the store's product details. param is saved before any check
   * so every failure below reports it.
   */
  @Override public void pay(Activity activity, String productName, String productDesc, int amount,
      int param) {
    com.dalvilix.utils.LogUtils.e(TAG, "pay---productName:"
        + productName
        + ", productDesc:"
        + productDesc
        + ", amount:"
        + amount
        + ", param:"
        + param);
    Log.e(TAG, "pay，productId=" + productName);
    mParam = param;
    // Checked before the client and listener, so calling pay before initPay has queried products
    // fails with the empty-list message.
    if (productDetails == null || productDetails.size() == 0) {
      String errorMsg = "pay，商品列表为空，无法调起支付";
      LogUtils.e(TAG, errorMsg);
      if (mPayListener != null) {
        mPayListener.payFailed(mParam, "商品列表为空，无法调起支付");
      }
      return;
    }

    if (billingClient == null || mPayListener == null) {
      String errorMsg = "pay，未初始化，无法调起支付";
      LogUtils.e(TAG, errorMsg);
      if (mPayListener != null) {
        mPayListener.payFailed(mParam, "未初始化，无法调起支付");
      }
      return;
    }

    // The loop does not break, so if two entries share an id the last one is used.
    ProductDetails matchProduct = null;
    for (ProductDetails product : productDetails) {
      if (TextUtils.equals(productName, product.getProductId())) {
        matchProduct = product;
      }
    }

    if (matchProduct == null) {
      String errorMsg = "没有找到相应的产品id的产品，无法调起支付";
      LogUtils.e(TAG, errorMsg);
      if (mPayListener != null) {
        mPayListener.payFailed(mParam, errorMsg);
      }
      return;
    }

    List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
    productDetailsParamsList.add(
        BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(matchProduct)
            .build());
    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(productDetailsParamsList)
        .build();
    // The returned result only says whether the purchase screen opened; the purchase outcome
    // arrives later in onPurchasesUpdated.
    BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);

    int code = billingResult.getResponseCode();
    String msg = billingResult.getDebugMessage();
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      LogUtils.e(TAG, "调起谷歌支付成功");
    } else {
      LogUtils.e(TAG, "调起谷歌支付失败：" + msg + ",code:" + code);
      if (mPayListener != null) {
        mPayListener.payFailed(mParam, "调起谷歌支付失败：" + msg + ",code:" + code);
      }
    }
  }

  /**
   * 消费谷歌支付商品
   */
  private void consumerProduct(Purchase purchase) {
    ConsumeParams consumeParams = ConsumeParams.newBuilder()
        .setPurchaseToken(purchase.getPurchaseToken())
        .build();
    ConsumeResponseListener listener = new ConsumeResponseListener() {
      @Override public void onConsumeResponse(BillingResult billingResult,
          String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          mPayListener.paySuccess(mParam, "支付成功并且已消费");
          Log.e(TAG,
              "onConsumeResponse：code="
                  + billingResult.getResponseCode()
                  + ",msg="
                  + billingResult.getDebugMessage());
        } else {
          mPayListener.payFailed(mParam, "支付成功但是消费失败，3个工作日内会自动退款");
          Log.e(TAG,
              "onConsumeResponse,消费商品失败："
                  + billingResult.getDebugMessage()
                  + ",code:"
                  + billingResult.getResponseCode());
        }
      }
    };
    billingClient.consumeAsync(consumeParams, listener);
  }

  /**
   * Forwards the key, name and description unchanged to the GameAnalytics tracker.
   */
  @Override public void reportEvent(String key, String name, String desc) {
    //上报事件数据
    GameAnalytics.tracker(key, name, desc);
  }

  /**
   * Maps eventId to ITEM_ID, eventDesc to ITEM_NAME and eventType to CONTENT_TYPE, then logs them
   * as a SELECT_CONTENT event. The Firebase instance is obtained from the activity held in
   * mActivity.
   */
  @Override public void firebaseEvent(String eventId, String eventDesc, String eventType) {
    com.dalvilix.utils.LogUtils.e(TAG, "firebaseEvent,eventId=" + eventId + ",eventDesc=" + eventDesc + ",eventType=" + eventType);
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventId);
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventDesc);
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, eventType);
    FirebaseAnalytics.getInstance(mActivity.get()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
  }

  /**
   * An adId starting with "Float_" builds a floating ad through FloatManager, and any other id
   * builds a standard banner. scaleType is passed as the position and index as the param. adId
   * must not be null because startsWith is called on it.
   */
  @Override
  public BannerWrapper getBannerWrapper(Activity activity, String adId, String openId, int scaleType, int index,
      WBaseListener adListener) {
    BannerWrapper bannerWrapper;
    if (adId.startsWith("Float_")) {
      //悬浮球广告位
      FloatManager.FloatBuilder builder =
          new FloatManager.FloatBuilder().setActivity(activity)
              .setAdId(adId)
              .setParam(index)
              .setPosition(scaleType);
      // A missing openId is only logged; the wrapper is still built and started without it.
      if (!TextUtils.isEmpty(openId)) {
        builder.setOpenId(openId);
      } else {
        LogUtils.e(TAG, "请设置'悬浮球广告'的openId");
      }
      bannerWrapper = builder.build();
      bannerWrapper.setAdListener(adListener);

      bannerWrapper.initAd();
      return bannerWrapper;
    }

    //Banner广告位
    BannerManager.Builder builder = new BannerManager.Builder().setActivity(activity)
        .setAdId(adId)
        .setParam(index)
        .setPosition(scaleType);
    if (!TextUtils.isEmpty(openId)) {
      builder.setOpenId(openId);
    } else {
      com.dalvilix.utils.LogUtils.e(TAG, "请设置'Banner广告'的openId");
    }
    bannerWrapper = builder.build();
    bannerWrapper.setAdListener(adListener);

    bannerWrapper.initAd();
    return bannerWrapper;
  }

  /**
   * Has no prefix branch: every id builds a native banner with scaleType as the position and index
   * as the param, and a missing openId is only logged.
   */
  @Override
  public BannerWrapper getNativeBannerWrapper(Activity activity, String adId, String openId, int scaleType, int index,
      WBaseListener adListener) {
    com.dalvilix.utils.LogUtils.e(TAG, "getNativeBannerWrapper---'原生Banner广告'");
    BannerWrapper bannerWrapper;
    NativeBannerManager.Builder builder = new NativeBannerManager.Builder().setActivity(activity)
        .setAdId(adId)
        .setParam(index)
        .setPosition(scaleType);
    if (!TextUtils.isEmpty(openId)) {
      builder.setOpenId(openId);
    } else {
      com.dalvilix.utils.LogUtils.e(TAG, "请设置'原生Banner广告'的openId");
    }
    bannerWrapper = builder.build();
    bannerWrapper.setAdListener(adListener);
    bannerWrapper.initAd();
    return bannerWrapper;
  }

  /**
   * An adId starting with "auto_" builds an AutoRewardVideoManager, and any other id a
   * RewardVideoManager; reward becomes the position in both cases. For example, "auto_reward1"
   * takes the first branch.
   */
  @Override public RewardVideoWrapper getRewardVideoWrapper(Activity activity, String adId, String openId,
      int reward, int index, WBaseListener adListener) {
    RewardVideoWrapper videoWrapper;
    if (adId.startsWith("auto_")) {
      com.dalvilix.utils.LogUtils.e(TAG, "getInterstitialWrapper---'全自动激励视频'");
      AutoRewardVideoManager.Builder autoBuilder = new AutoRewardVideoManager.Builder().setActivity(activity)
          .setAdId(adId)
          .setParam(index)
          .setPosition(reward);
      if (!TextUtils.isEmpty(openId)) {
        autoBuilder.setOpenId(openId);
      } else {
        com.dalvilix.utils.LogUtils.e(TAG, "请设置'全自动激励视频'的openId");
      }
      videoWrapper = autoBuilder.build();
      videoWrapper.setAdListener(adListener);
      videoWrapper.initAd();
      return videoWrapper;
    }
    com.dalvilix.utils.LogUtils.e(TAG, "getInterstitialWrapper---'激励视频'");
    RewardVideoManager.Builder builder = new RewardVideoManager.Builder().setActivity(activity)
        .setAdId(adId)
        .setParam(index)
        .setPosition(reward);
    if (!TextUtils.isEmpty(openId)) {
      builder.setOpenId(openId);
    } else {
      com.dalvilix.utils.LogUtils.e(TAG, "请设置'激励视频'的openId");
    }
    videoWrapper = builder.build();
    videoWrapper.setAdListener(adListener);
    videoWrapper.initAd();
    return videoWrapper;
  }

  /**
   * Same prefix rule as reward video: "auto_" ids build an AutoInterstitialManager and others an
   * InterstitialManager, with adCount passed as the position.
   */
  @Override public InterstitialWrapper getInterstitialWrapper(Activity activity, String adId, String openId,
      int adCount, int index, WBaseListener adListener) {
    InterstitialWrapper adWrapper;
    if (adId.startsWith("auto_")) {
      com.dalvilix.utils.LogUtils.e(TAG, "getInterstitialWrapper---'全自动插屏广告'");
      AutoInterstitialManager.Builder autoBuilder = new AutoInterstitialManager.Builder().setActivity(activity)
          .setAdId(adId)
          .setParam(index)
          .setPosition(adCount);
      if (!TextUtils.isEmpty(openId)) {
        autoBuilder.setOpenId(openId);
      } else {
        com.dalvilix.utils.LogUtils.e(TAG, "请设置'全自动插屏广告'的openId");
      }
      adWrapper = autoBuilder.build();
      adWrapper.setAdListener(adListener);
      adWrapper.initAd();
      return adWrapper;
    }
    com.dalvilix.utils.LogUtils.e(TAG, "getInterstitialWrapper---'插屏广告'");
    InterstitialManager.Builder builder = new InterstitialManager.Builder().setActivity(activity)
        .setAdId(adId)
        .setParam(index)
        .setPosition(adCount);
    if (!TextUtils.isEmpty(openId)) {
      builder.setOpenId(openId);
    } else {
      com.dalvilix.utils.LogUtils.e(TAG, "请设置'插屏广告'的openId");
    }
    adWrapper = builder.build();
    adWrapper.setAdListener(adListener);
    adWrapper.initAd();
    return adWrapper;
  }

  /**
   * Every id builds a native interstitial with adCount as the position and index as the param,
   * then returns it already started by initAd.
   */
  @Override public InterstitialWrapper getNativeInterstitialWrapper(Activity activity, String adId, String openId,
      int adCount, int index, WBaseListener adListener) {
    //原生插屏
    NativeInterstitialManager.Builder builder = new NativeInterstitialManager.Builder().setActivity(activity)
        .setAdId(adId)
        .setParam(index)
        .setPosition(adCount);
    if (!TextUtils.isEmpty(openId)) {
      builder.setOpenId(openId);
    } else {
      com.dalvilix.utils.LogUtils.e(TAG, "请设置'原生插屏广告'的openId");
    }
    InterstitialWrapper adWrapper = builder.build();
    adWrapper.setAdListener(adListener);
    adWrapper.initAd();
    return adWrapper;
  }

  /**
   * Every id builds a native patch ad with action as the position and index as the param, then
   * starts it with initAd before returning.
   */
  @Override
  public PatchWrapper getNativePatchWrapper(Activity activity, String adId, String openId, int action, int index,
      WBaseListener listener) {
    //原生贴片
    NativePatchManager.Builder builder = new NativePatchManager.Builder().setActivity(activity)
        .setAdId(adId)
        .setParam(index)
        .setPosition(action);
    if (!TextUtils.isEmpty(openId)) {
      builder.setOpenId(openId);
    } else {
      com.dalvilix.utils.LogUtils.e(TAG, "请设置'原生贴片广告'的openId");
    }
    PatchWrapper adWrapper = builder.build();
    adWrapper.setAdListener(listener);
    adWrapper.initAd();
    return adWrapper;
  }

  /**
   * Requests the permissions from getPermissionsArrays through PermissionsManager. Any exception
   * is logged and not rethrown.
   */
  @Override public void getPermissions(Activity activity, PermissionsResultAction resultAction) {
    try {
      com.dalvilix.utils.LogUtils.e(TAG, "getPermissions");
      PermissionsManager.getInstance()
          .requestPermissionsIfNecessaryForResult(activity, getPermissionsArrays(), resultAction);
    } catch (Exception e) {
      com.dalvilix.utils.LogUtils.e(TAG, "getPermissions---Exception:", e);
    }
  }

  /**
   * Forwards the grant results to PermissionsManager so it can resolve the pending result action;
   * requestCode is not used.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
  }

  /**
   * Builds a new array on every call, with four permission names.
   */
  @Override public String[] getPermissionsArrays() {
    return new String[] {
        "android.permission.READ_PHONE_STATE", "android.permission.GET_ACCOUNTS",
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
    };
  }

  /**
   * Ignores the activity argument and opens the market entry for this app's package name, taken
   * from mContext.
   */
  @Override public void jump2Market(Activity activity) {
    AppMarketUtils.toOppoMarket(mContext, mContext.getPackageName());
  }

  /**
   * Starts SplashAdActivity from the given activity, passing true.
   */
  @Override public void showSplashAd(Activity activity) {
    SplashAdActivity.start(activity, true);
  }

  /**
   * Tears down banner, interstitial, second interstitial, reward video, both native interstitial
   * slots and native banner through the base class hooks.
   */
  @Override public void onDestroy(Activity activity) {
    onBannerDestroy(activity);
    onInterstitialAdDestroy(activity);
    onInterstitialAd2Destroy(activity);
    onRewardVideoDestroy(activity);

    onNativeInterstitialAdDestroy(activity);
    onNativeInterstitialAd2Destroy(activity);
    onNativeBannerDestroy(activity);
  }
}
