package com.seldetor.subwayescape.resources;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int privacy_dialog_bg = 0x7f0701d4;
  }

  public static final class id {
    private id() {}

    public static final int ad_layout = 0x7f08003d;
    public static final int agree_button = 0x7f080043;
    public static final int close_image = 0x7f08011c;
    public static final int iv_close = 0x7f080164;
    public static final int native_ad_content_image_area = 0x7f080207;
    public static final int native_ad_desc = 0x7f080209;
    public static final int native_ad_frame = 0x7f08020a;
    public static final int native_ad_from = 0x7f08020b;
    public static final int native_ad_image = 0x7f08020c;
    public static final int native_ad_install_btn = 0x7f08020d;
    public static final int native_ad_logo = 0x7f08020e;
    public static final int native_ad_title = 0x7f08020f;
    public static final int native_self_adlogo = 0x7f08021b;
    public static final int privacy_content_text = 0x7f080229;
    public static final int privacy_detail_layout = 0x7f08022a;
    public static final int privacy_text = 0x7f08022b;
    public static final int privacy_tip_layout = 0x7f08022c;
    public static final int refuse_button = 0x7f080235;
    public static final int rl_ad_container = 0x7f08023c;
    public static final int rl_ad_content = 0x7f08023d;
    public static final int rl_ad_txt = 0x7f08023e;
    public static final int splash_ad_container = 0x7f080258;
    public static final int tips_text = 0x7f080275;
  }

  public static final class layout {
    private layout() {}

    public static final int dialog_privacy_statement = 0x7f0b0052;
    public static final int pld_topon_activity_splash = 0x7f0b0093;
    public static final int pld_topon_native_banner1 = 0x7f0b0094;
    public static final int pld_topon_native_interstitial1 = 0x7f0b0095;
    public static final int pld_topon_native_patch1 = 0x7f0b0096;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int agree = 0x7f0d0000;
    public static final int default_logo = 0x7f0d0003;
    public static final int guanggao1_bg = 0x7f0d0004;
    public static final int guanggao1_button_bg = 0x7f0d0005;
    public static final int guanggao1_close = 0x7f0d0006;
    public static final int guanggao1_title_bg = 0x7f0d0007;
    public static final int guanggao2_bg = 0x7f0d0008;
    public static final int guanggao2_btn = 0x7f0d0009;
    public static final int guanggao2_close = 0x7f0d000a;
    public static final int guanggao2_img_bg = 0x7f0d000b;
    public static final int guanggao3_bg = 0x7f0d000c;
    public static final int guanggao3_btn = 0x7f0d000d;
    public static final int guanggao3_close = 0x7f0d000e;
    public static final int guanggao_mis2_bg = 0x7f0d000f;
    public static final int guanggao_mis2_btn = 0x7f0d0010;
    public static final int guanggao_mis2_close = 0x7f0d0011;
    public static final int pld_banner_close = 0x7f0d0012;
    public static final int refuse = 0x7f0d0013;
    public static final int slogan = 0x7f0d0014;
  }

  public static final class string {
    private string() {}

    public static final int age_tip = 0x7f0f001c;
    public static final int app_name = 0x7f0f004f;
    public static final int protocol_content = 0x7f0f00b8;
    public static final int splashAd_ensure_config = 0x7f0f00c3;
  }

  public static final class style {
    private style() {}

    public static final int PrivacyDialog = 0x7f1000b2;
    public static final int protocolDialog = 0x7f1001a1;
  }
}
