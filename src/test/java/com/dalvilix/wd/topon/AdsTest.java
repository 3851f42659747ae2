/*
 * Drives each kind of ad slot through the SDK singleton against the local switch server, where the
 * openId selects the switch answer. The tests check which view is added to the game's content,
 * where it sits, which listener events arrive and in what order, and which shows are refused and
 * why. The helpers wait for the switch data before showing, because a slot refuses any show until
 * it has come.
 */
package com.dalvilix.wd.topon;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvilix.wd.WdTest;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.wrapper.AdWrapper;
import com.dalvilix.wd.wrapper.BannerWrapper;
import com.seldetor.subwayescape.resources.R;

import org.junit.Test;

public class AdsTest extends WdTest {
  private final WBaseListener listener = recorder(WBaseListener.class);

  /**
   * The last child of the content view is the most recently added one, which is the ad just shown.
   */
  private View lastView() {
    ViewGroup content = game.findViewById(android.R.id.content);
    return content.getChildAt(content.getChildCount() - 1);
  }

  /**
   * The index argument becomes the slot's param: onAdFailed reports it, and the per-day count key
   * includes it.
   */
  private BannerWrapper banner(String adId, String openId, int index) {
    return awaitSwitch(sdk.getBannerWrapper(game, adId, openId, 0, index, listener));
  }

  /** The rules of FloatManager.showAd and AdWrapper.checkShow. */
  private void showRulesHold(String adId) {
    // No wait for switch data here, so this show is refused at once.
    assertFalse(sdk.getBannerWrapper(game, adId, "open_float", 0, 1, listener).showAd());
    assertTrue(last().contains("广告开关数据还未请求到"));
    // Each case takes a new index, so its per-day count and blank time don't mix with the other
    // cases.
    assertFalse(banner(adId, "open_free", 2).showAd());
    assertTrue(last().contains("广告开关未打开"));
    assertFalse(banner(adId, "open_blank", 3).showAd());
    assertTrue(last().contains("空白时间内"));
    BannerWrapper interval = banner(adId, "open_interval", 4);
    // The first show passes and sets the last-show time, so the second falls within the 600-second
    // interval.
    assertTrue(interval.showAd());
    assertFalse(interval.showAd());
    assertTrue(last().contains("间隔时间不够600秒"));
    BannerWrapper limited = banner(adId, "open_float", 5);
    // Three shows pass before the limit stops the fourth with code 9999993.
    for (int i = 0; i < 3; i++) {
      assertTrue(limited.showAd());
    }
    assertFalse(limited.showAd());
    assertTrue(last().startsWith("onAdFailed[5, 9999993"));
    // A new slot with the same index is refused too, because the count lives in preferences under
    // the date, name and param, not in the slot.
    assertFalse(banner(adId, "open_float", 5).showAd());
    BannerWrapper unlimited = banner(adId, "open_unlimited", 6);
    // Four shows pass here, one more than the limited slot allowed.
    for (int i = 0; i < 4; i++) {
      assertTrue(unlimited.showAd());
    }
    // No switch data comes for this openId, so awaitSwitch gives up after four seconds and the
    // show is refused as not yet fetched.
    assertFalse(banner(adId, "open_unknown", 7).showAd());
    assertTrue(last().contains("广告开关数据还未请求到"));
  }

  @Test public void floatAdShowsAtItsPositionAndCloses() {
    // 48 is Gravity.TOP, so the float ad must sit at the top with a 30 px top margin.
    setMeta("banner_position_1", "{\"gravity\":48,\"topMargin\":30}");
    BannerWrapper floatAd = banner("Float_1", "open_unlimited", 1);
    assertTrue(floatAd.showAd());
    View ad = lastView();
    assertEquals("Float ad", ((TextView) ad).getText());
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
    assertEquals(Gravity.TOP, params.gravity);
    assertEquals(30, params.topMargin);
    floatAd.closeBanner();
    assertNull(ad.getParent());
    assertEquals("[onAdReady[1], onAdShow[1], onAdClose[1]]", events.toString());
    // Index 2 has no banner_position_2 entry, so this slot's params are bottom, centred
    // horizontally, with no top margin.
    params = ((FloatManager) sdk.getBannerWrapper(game, "Float_1", "open_float", 0, 2, listener)).layoutParams;
    assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
    assertEquals(0, params.topMargin);
  }

  @Test public void floatAdShowRules() {
    showRulesHold("Float_1");
  }

  @Test public void bannerShowsAtItsPositionClosesAndIsDestroyed() {
    setMeta("banner_position_1", "{\"gravity\":48}");
    // The first call sets up the slot in mBannerMap; the second, after the switch data, shows it.
    // The events below contain no onAdFailed, so the first call did not attempt a show.
    sdk.showBanner(game, "Banner_1", "open_unlimited", 0, 1, listener);
    awaitSwitch(sdk.mBannerMap.get(1));
    sdk.showBanner(game, "Banner_1", "open_unlimited", 0, 1, listener);
    View ad = lastView();
    assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
    sdk.closeBanner(1);
    assertNull(ad.getParent());
    assertEquals("[onAdReady[1], onAdShow[1], onAdClose[1]]", events.toString());

    // The same slot can show again after closeBanner. onBannerDestroy then removes its view and
    // drops the slot, so the next showBanner builds a new one.
    BannerWrapper slot = sdk.mBannerMap.get(1);
    slot.showAd();
    ad = lastView();
    sdk.onBannerDestroy(game);
    assertNull(ad.getParent());
    sdk.showBanner(game, "Banner_1", "open_unlimited", 0, 1, listener);
    assertNotSame(slot, sdk.mBannerMap.get(1));
  }

  @Test public void bannerShowRules() {
    showRulesHold("Banner_1");
  }

  /**
   * Each native kind puts the ad inside a different container and has its own close button;
   * clicking that button must remove the whole layout.
   */
  private void nativeAdShowsAndCloses(AdWrapper slot, int containerId, int closeId) {
    awaitSwitch(slot).showAd();
    View layout = lastView();
    assertEquals("Native ad", ((TextView) ((ViewGroup) layout.findViewById(containerId)).getChildAt(0)).getText());
    layout.findViewById(closeId).performClick();
    assertNull(layout.getParent());
    assertEquals("[onAdReady[1], onAdShow[1], onAdClose[1]]", events.toString());
  }

  @Test public void nativeBannerShowsAndCloses() {
    sdk.showNativeBanner(game, "NativeBanner_1", "open_unlimited", 0, 1, listener);
    nativeAdShowsAndCloses(sdk.mNativeBannerMap.get(1), R.id.rl_ad_container, R.id.iv_close);
  }

  @Test public void nativeInterstitialShowsAndCloses() {
    sdk.showNativeInterstitialAd(game, "NativeInter_1", "open_unlimited", 1, 1, listener);
    nativeAdShowsAndCloses(sdk.mNativeInterstitialMap.get(1), R.id.native_ad_frame, R.id.close_image);
  }

  @Test public void nativePatchShowsAndCloses() {
    nativeAdShowsAndCloses(sdk.getNativePatchWrapper(game, "Patch_1", "open_unlimited", 0, 1, listener),
        R.id.rl_ad_content, R.id.iv_close);
  }

  /**
   * The first call creates the slot and the second, after the switch data, shows it. Tapping the
   * ad counts as a click and closes it, and idle lets the reload that follows report onAdReady
   * again.
   */
  @Test public void interstitialClosesOnTapAndLoadsTheNext() {
    sdk.showInterstitialAd(game, "Inter_1", "open_unlimited", 1, 1, listener);
    awaitSwitch(sdk.mInterstitialMap.get(1));
    sdk.showInterstitialAd(game, "Inter_1", "open_unlimited", 1, 1, listener);
    lastView().performClick();
    idle();
    assertEquals("[onAdReady[1], onAdShow[1], onAdClick[1], onAdClose[1], onAdReady[1]]", events.toString());
  }

  @Test public void rewardVideoRewardsBeforeClose() {
    sdk.showRewardVideo(game, "Reward_1", "open_unlimited", 10, 2, listener);
    awaitSwitch(sdk.mRewardVideoMap.get(2));
    sdk.showRewardVideo(game, "Reward_1", "open_unlimited", 10, 2, listener);
    lastView().performClick();
    // The reward arrives before the close, and the events carry the second numeric argument, 2,
    // not the 10.
    assertEquals("[onAdReady[2], onAdShow[2], onAdClick[2], onAdReward[2], onAdClose[2]]", events.toString());
  }

  /**
   * The auto_ ids show themselves once loaded and switched, with no showAd call. The tap closes
   * the interstitial before the reward-video slot starts.
   */
  @Test public void autoAdsShowThemselves() {
    awaitSwitch(sdk.getInterstitialWrapper(game, "auto_inter", "open_unlimited", 1, 3, listener));
    idle();
    assertEquals("[onAdReady[3], onAdShow[3]]", events.toString());
    lastView().performClick();
    awaitSwitch(sdk.getRewardVideoWrapper(game, "auto_reward", "open_unlimited", 10, 4, listener));
    idle();
    assertTrue(events.contains("onAdShow[4]"));
  }

  /**
   * Each kind keeps its own map, so the same index gives separate slots. Each destroy method
   * clears only its own map, while onDestroy clears them all.
   */
  @Test public void slotsAreKeptApartAndDestroyedByKind() {
    sdk.showInterstitialAd(game, "Inter_1", "open_unlimited", 1, 1, listener);
    sdk.showInterstitialAd2(game, "Inter_2", "open_unlimited", 1, 1, listener);
    sdk.showNativeInterstitialAd2(game, "NativeInter_2", "open_unlimited", 1, 1, listener);
    assertNotSame(sdk.mInterstitialMap.get(1), sdk.mInterstitial2Map.get(1));
    sdk.onInterstitialAd2Destroy(game);
    assertTrue(sdk.mInterstitial2Map.isEmpty());
    assertEquals(1, sdk.mInterstitialMap.size());
    sdk.onDestroy(game);
    assertTrue(sdk.mInterstitialMap.isEmpty() && sdk.mNativeInterstitial2Map.isEmpty());
  }
}
