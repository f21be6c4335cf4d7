package com.calbevik.common;

public final class R {
    private R() {
    }

    public static final class animator {
        public static final int press_zoom = 2130837537;

        private animator() {
        }
    }

    public static final class color {
        public static final int brown_674425 = 2131099709;
        public static final int gray_88 = 2131099773;
        public static final int green_d0ff40 = 2131099776;
        public static final int ksad_gray_9c = 2131099795;
        public static final int purple_6E6AFF = 2131100339;
        public static final int teal_200 = 2131100354;
        public static final int transparent = 2131100363;

        private color() {
        }
    }

    public static final class dimen {
        public static final int base_dp_20 = 2131165271;
        public static final int base_dp_56 = 2131165272;
        public static final int base_dp_8 = 2131165273;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_new_vip = 2131230918;
        public static final int bg_new_vip1 = 2131230919;
        public static final int bg_price_tips = 2131230920;
        public static final int bg_select_pay = 2131230924;
        public static final int bg_vip_aty_open = 2131230939;
        public static final int bg_vip_bg = 2131230940;
        public static final int bg_vip_buy_user = 2131230941;
        public static final int bg_vip_buy_user_label = 2131230942;
        public static final int bg_vip_dialog_open = 2131230943;
        public static final int bg_vip_price_select = 2131230944;
        public static final int bg_vip_price_select1 = 2131230945;
        public static final int bg_vip_retain_yh = 2131230947;
        public static final int bg_vip_tab_select = 2131230948;
        public static final int bg_vip_timer = 2131230949;
        public static final int bg_vip_tool_tab = 2131230950;
        public static final int bg_vip_top_banner = 2131230951;
        public static final int bg_yh_price = 2131230953;
        public static final int btn_bg_blue = 2131230957;
        public static final int btn_bg_red = 2131230958;
        public static final int btn_buy_vip_bg = 2131230959;
        public static final int btn_camera_permission_bg = 2131230960;
        public static final int btn_pricacy_policy_enter_bg = 2131230967;
        public static final int btn_public_bg = 2131230968;
        public static final int btn_search_bg = 2131230973;
        public static final int btn_set_bg = 2131230974;
        public static final int btn_update_cancle = 2131230975;
        public static final int btn_vip_ali_check_bg = 2131230976;
        public static final int btn_vip_ali_normal_bg = 2131230977;
        public static final int btn_vip_notice_bg = 2131230978;
        public static final int btn_vip_wechart_check_bg = 2131230979;
        public static final int btn_vip_wechart_normal_bg = 2131230980;
        public static final int dialog_edit_bg = 2131231000;
        public static final int dialog_upate_bg = 2131231001;
        public static final int dislike_icon = 2131231002;
        public static final int item_vip_check_bg = 2131231041;
        public static final int item_vip_normal_bg = 2131231042;
        public static final int login_bg = 2131231291;
        public static final int mediation_btn_bg_creative = 2131231311;
        public static final int pg = 2131231336;
        public static final int pricacy_policy_title_bg = 2131231338;
        public static final int public_fff_fff_10_bg = 2131231402;
        public static final int public_fff_fff_16_bg = 2131231403;
        public static final int splash_bg_custom_skip_view = 2131232961;
        public static final int text_vip_price_color = 2131232971;
        public static final int text_vip_price_color1 = 2131232972;
        public static final int tt_ad_cover_btn_begin_bg = 2131232975;
        public static final int tv_news_gray_bg = 2131233155;
        public static final int tv_news_orange_bg = 2131233156;
        public static final int tv_news_red_bg = 2131233157;
        public static final int tv_vip_check_bg = 2131233159;
        public static final int tv_vip_check_bg_new = 2131233160;
        public static final int tv_vip_normal_bg = 2131233161;
        public static final int tv_word_bg = 2131233162;
        public static final int unlock_ad_bg = 2131233163;
        public static final int vip_bg = 2131233166;
        public static final int vip_bottom_bg = 2131233167;
        public static final int vip_pay_type_bg = 2131233168;
        public static final int web_ad_time_bg = 2131233169;
        public static final int word_bg = 2131233171;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_contentPanel = 2131296406;
        public static final int ad_title_creative_btn_layout = 2131296414;
        public static final int app_info = 2131296726;
        public static final int app_name = 2131296728;
        public static final int author_name = 2131296858;
        public static final int btn_buy_vip = 2131297482;
        public static final int btn_cancel = 2131297483;
        public static final int btn_listitem_creative = 2131297488;
        public static final int btn_listitem_remove = 2131297489;
        public static final int btn_listitem_stop = 2131297490;
        public static final int btn_open_ad = 2131297493;
        public static final int btn_open_vip = 2131297494;
        public static final int btn_submit = 2131297503;
        public static final int btn_update = 2131297504;
        public static final int developer_test = 2131298371;
        public static final int edt_content = 2131298925;
        public static final int edt_password = 2131298929;
        public static final int edt_title = 2131298933;
        public static final int et_text = 2131299236;
        public static final int fl_banner = 2131299671;
        public static final int function_test = 2131299909;
        public static final int hsv_url = 2131300943;
        public static final int icon = 2131301140;
        public static final int icon_source_layout = 2131301143;
        public static final int img_1 = 2131301315;
        public static final int img_2 = 2131301316;
        public static final int img_avatar = 2131301323;
        public static final int img_back = 2131301324;
        public static final int img_close = 2131301328;
        public static final int img_close_dialog = 2131301329;
        public static final int img_content = 2131301334;
        public static final int img_new_type = 2131301350;
        public static final int img_privacy = 2131301352;
        public static final int img_progress = 2131301353;
        public static final int img_tq = 2131301366;
        public static final int img_user_head = 2131301368;
        public static final int img_wx = 2131301371;
        public static final int img_zfb = 2131301372;
        public static final int iv_listitem_dislike = 2131301586;
        public static final int iv_listitem_dislike_layout = 2131301587;
        public static final int iv_listitem_icon = 2131301589;
        public static final int iv_listitem_image = 2131301590;
        public static final int iv_listitem_image1 = 2131301591;
        public static final int iv_listitem_image2 = 2131301592;
        public static final int iv_listitem_image3 = 2131301593;
        public static final int iv_listitem_video = 2131301594;
        public static final int layout_1 = 2131303433;
        public static final int layout_11 = 2131303434;
        public static final int layout_2 = 2131303435;
        public static final int layout_ad = 2131303437;
        public static final int layout_agreement = 2131303438;
        public static final int layout_banner = 2131303439;
        public static final int layout_banner_tips = 2131303440;
        public static final int layout_bottom = 2131303441;
        public static final int layout_content = 2131303442;
        public static final int layout_frame = 2131303445;
        public static final int layout_image_group = 2131303446;
        public static final int layout_login = 2131303447;
        public static final int layout_pay = 2131303448;
        public static final int layout_rc_tool = 2131303452;
        public static final int layout_scroll = 2131303453;
        public static final int layout_title = 2131303456;
        public static final int layout_vip_first = 2131303458;
        public static final int ll_ali_pay = 2131303678;
        public static final int ll_back = 2131303679;
        public static final int ll_item_bg = 2131303695;
        public static final int ll_login = 2131303697;
        public static final int ll_login_qq = 2131303698;
        public static final int ll_seconds = 2131303704;
        public static final int ll_title_bg = 2131303715;
        public static final int ll_wx_pay = 2131303727;
        public static final int logo_area = 2131303815;
        public static final int native_ad_close = 2131304729;
        public static final int native_ad_content_image_area = 2131304730;
        public static final int native_ad_desc = 2131304731;
        public static final int native_ad_from = 2131304732;
        public static final int native_ad_image = 2131304733;
        public static final int native_ad_install_btn = 2131304734;
        public static final int native_ad_logo = 2131304735;
        public static final int native_ad_logo_container = 2131304736;
        public static final int native_ad_shake_view_container = 2131304737;
        public static final int native_ad_slide_view_container = 2131304738;
        public static final int native_ad_title = 2131304739;
        public static final int native_self_adlogo = 2131304741;
        public static final int package_size = 2131305845;
        public static final int permission_test = 2131305958;
        public static final int permissions_content = 2131305959;
        public static final int permissions_url = 2131305960;
        public static final int privacy_agreement = 2131306223;
        public static final int privacy_test = 2131306224;
        public static final int progressBar1 = 2131306231;
        public static final int reg_url = 2131307079;
        public static final int rl_ad_root = 2131307261;
        public static final int rv_list = 2131307481;
        public static final int rv_list_news = 2131307483;
        public static final int six_info = 2131307805;
        public static final int splash_ad_container = 2131307964;
        public static final int splash_ad_skip = 2131307965;
        public static final int tt_ad_logo = 2131308667;
        public static final int tv_1 = 2131308751;
        public static final int tv_2 = 2131308752;
        public static final int tv_4 = 2131308753;
        public static final int tv_5 = 2131308754;
        public static final int tv_6 = 2131308755;
        public static final int tv_7 = 2131308756;
        public static final int tv_agree = 2131308760;
        public static final int tv_content = 2131308773;
        public static final int tv_dialog_cancle = 2131308780;
        public static final int tv_dialog_content = 2131308781;
        public static final int tv_dialog_enter = 2131308782;
        public static final int tv_dialog_title = 2131308783;
        public static final int tv_disagree = 2131308784;
        public static final int tv_enter = 2131308787;
        public static final int tv_hot = 2131308798;
        public static final int tv_listitem_ad_desc = 2131308805;
        public static final int tv_listitem_ad_source = 2131308806;
        public static final int tv_listitem_ad_title = 2131308807;
        public static final int tv_message = 2131308813;
        public static final int tv_name = 2131308815;
        public static final int tv_old_price = 2131308816;
        public static final int tv_open_vip = 2131308817;
        public static final int tv_position = 2131308822;
        public static final int tv_price = 2131308823;
        public static final int tv_price1 = 2131308824;
        public static final int tv_price_1 = 2131308825;
        public static final int tv_price_2 = 2131308826;
        public static final int tv_price_unit = 2131308827;
        public static final int tv_progress_content = 2131308828;
        public static final int tv_progress_title = 2131308829;
        public static final int tv_qq_login = 2131308833;
        public static final int tv_right = 2131308836;
        public static final int tv_search = 2131308840;
        public static final int tv_seconds = 2131308841;
        public static final int tv_select_1 = 2131308842;
        public static final int tv_select_2 = 2131308843;
        public static final int tv_select_3 = 2131308844;
        public static final int tv_source_desc_layout = 2131308850;
        public static final int tv_sure = 2131308862;
        public static final int tv_time = 2131308866;
        public static final int tv_tips_1 = 2131308868;
        public static final int tv_tips_2 = 2131308869;
        public static final int tv_tips_3 = 2131308870;
        public static final int tv_title = 2131308871;
        public static final int tv_title_1 = 2131308872;
        public static final int tv_title_2 = 2131308873;
        public static final int tv_title_3 = 2131308874;
        public static final int tv_tourist_login = 2131308876;
        public static final int tv_update = 2131308878;
        public static final int tv_user_name = 2131308880;
        public static final int tv_vip_name = 2131308884;
        public static final int tv_vip_time = 2131308885;
        public static final int tv_vip_type = 2131308886;
        public static final int tv_wechart_login = 2131308889;
        public static final int tv_word = 2131308891;
        public static final int tv_yh_price = 2131308892;
        public static final int tv_yh_timer = 2131308893;
        public static final int version_name = 2131309674;
        public static final int version_test = 2131309675;
        public static final int view_bg = 2131309758;
        public static final int webview1 = 2131310204;
        public static final int wv_content = 2131310610;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_search_web_layout = 2131492913;
        public static final int activity_splash_ad_show = 2131492915;
        public static final int activity_splash_web_ad = 2131492916;
        public static final int activity_vip = 2131492921;
        public static final int activity_web = 2131492922;
        public static final int activity_words_layout = 2131492924;
        public static final int dialog_eidt_layout = 2131492954;
        public static final int dialog_login_layout = 2131492957;
        public static final int dialog_open_vip_layout = 2131492958;
        public static final int dialog_password_layout = 2131492959;
        public static final int dialog_privacy_policy_layout = 2131492960;
        public static final int dialog_progress_layout = 2131492961;
        public static final int dialog_public_text_layout = 2131492962;
        public static final int dialog_reward_ad_layout = 2131492964;
        public static final int dialog_reward_web_ad_layout = 2131492965;
        public static final int dialog_unlock_ad_layout = 2131492971;
        public static final int dialog_update_layout = 2131492972;
        public static final int dialog_vip_notice_layout = 2131492974;
        public static final int dialog_vip_retain = 2131492975;
        public static final int dialog_welcome_layout = 2131492976;
        public static final int en_floating_view = 2131492978;
        public static final int item_news_layout = 2131493012;
        public static final int item_vip_layout = 2131493025;
        public static final int item_vip_loop = 2131493026;
        public static final int item_vip_rights_1 = 2131493027;
        public static final int item_vip_rights_2 = 2131493028;
        public static final int item_vip_rights_3 = 2131493029;
        public static final int item_vip_tool_content = 2131493030;
        public static final int item_vip_tq_layout = 2131493031;
        public static final int item_word_layout = 2131493032;
        public static final int layout_native_self_mix = 2131493236;
        public static final int mediation_listitem_ad_download_btn_layout = 2131493265;
        public static final int mediation_listitem_ad_group_pic = 2131493266;
        public static final int mediation_listitem_ad_icon_source_layout = 2131493267;
        public static final int mediation_listitem_ad_large_pic = 2131493268;
        public static final int mediation_listitem_ad_large_video = 2131493269;
        public static final int mediation_listitem_ad_small_pic = 2131493270;
        public static final int mediation_listitem_ad_title_creative_btn_layout = 2131493271;
        public static final int mediation_listitem_ad_vertical_pic = 2131493272;
        public static final int public_title = 2131493332;
        public static final int title_layout = 2131494918;
        public static final int top_notice_layout = 2131494919;
        public static final int view_vip_first_discount = 2131494964;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ad_close = 2131623936;
        public static final int bg_price_tips = 2131623937;
        public static final int close_ad_bg = 2131623939;
        public static final int ic_cip_bg = 2131623964;
        public static final int ic_is_vip = 2131623975;
        public static final int ic_no_auto_renewal = 2131623976;
        public static final int ic_no_vip = 2131623977;
        public static final int ic_select_pay = 2131623980;
        public static final int ic_vip_banner_1 = 2131624012;
        public static final int ic_vip_banner_2 = 2131624013;
        public static final int ic_vip_banner_3 = 2131624014;
        public static final int ic_vip_banner_4 = 2131624015;
        public static final int ic_vip_banner_bg = 2131624016;
        public static final int ic_vip_bg = 2131624017;
        public static final int ic_vip_down_time = 2131624018;
        public static final int ic_vip_ljxs = 2131624020;
        public static final int ic_vip_normal_bg = 2131624021;
        public static final int ic_vip_price_select = 2131624022;
        public static final int ic_vip_ratein = 2131624023;
        public static final int ic_vip_retain_close = 2131624024;
        public static final int ic_vip_retain_icon = 2131624025;
        public static final int ic_vip_top_user_bg = 2131624026;
        public static final int ic_vip_touxiang = 2131624027;
        public static final int ic_vip_user_1 = 2131624028;
        public static final int ic_vip_user_2 = 2131624029;
        public static final int ic_vip_user_3 = 2131624030;
        public static final int ic_vip_yh = 2131624031;
        public static final int ic_vip_yh_1 = 2131624032;
        public static final int ic_vip_yh_2 = 2131624033;
        public static final int ic_vip_yh_3 = 2131624034;
        public static final int ic_vip_yh_green_1 = 2131624035;
        public static final int ic_vip_yh_timer_label = 2131624036;
        public static final int ic_vip_yhq_h1 = 2131624037;
        public static final int ic_vip_yhq_h2 = 2131624038;
        public static final int ic_vip_you_hui_1 = 2131624039;
        public static final int ic_vip_you_hui_2 = 2131624040;
        public static final int ic_vip_you_hui_3 = 2131624041;
        public static final int icon_check_privacy_bg = 2131624057;
        public static final int icon_check_vip_bg = 2131624062;
        public static final int icon_close_login_bg = 2131624065;
        public static final int icon_close_vip_dialog = 2131624066;
        public static final int icon_guide_complete_bg = 2131624084;
        public static final int icon_guide_uncomplete_bg = 2131624085;
        public static final int icon_item_normal_vip_bg = 2131624107;
        public static final int icon_logo_bg = 2131624111;
        public static final int icon_news_1_bg = 2131624126;
        public static final int icon_news_2_bg = 2131624127;
        public static final int icon_normal_privacy_bg = 2131624128;
        public static final int icon_open_vip_bg = 2131624133;
        public static final int icon_progress_bg = 2131624136;
        public static final int icon_qq_bg = 2131624137;
        public static final int icon_reward_ad_23 = 2131624141;
        public static final int icon_reward_bg = 2131624142;
        public static final int icon_serach_bg = 2131624147;
        public static final int icon_tiem_chech_vip_bg = 2131624167;
        public static final int icon_to_vip_bg = 2131624169;
        public static final int icon_unlock_bg = 2131624172;
        public static final int icon_update_bg = 2131624173;
        public static final int icon_user_photo_bg = 2131624175;
        public static final int icon_vip_ali_pay_bg = 2131624176;
        public static final int icon_vip_notice_bg = 2131624177;
        public static final int icon_vip_pay_select_bg = 2131624178;
        public static final int icon_vip_title_bg = 2131624179;
        public static final int icon_vip_tq_1_bg = 2131624180;
        public static final int icon_vip_tq_2_bg = 2131624181;
        public static final int icon_vip_tq_3_bg = 2131624182;
        public static final int icon_vip_tq_4_bg = 2131624183;
        public static final int icon_vip_tq_5_bg = 2131624184;
        public static final int icon_vip_tq_6_bg = 2131624185;
        public static final int icon_vip_wx_pay_bg = 2131624186;
        public static final int icon_wehcart_pay_bg = 2131624190;
        public static final int icon_weichart_bg = 2131624191;
        public static final int icon_welcome_bg = 2131624192;
        public static final int img_back_black_bg = 2131624195;
        public static final int img_back_white_bg = 2131624196;
        public static final int img_login_title = 2131624202;
        public static final int iocn_normal_vip_bg = 2131624203;
        public static final int item_vip_check_bg = 2131624204;
        public static final int item_vip_check_bg1 = 2131624205;
        public static final int login_bg = 2131624217;
        public static final int main_title_bg = 2131624218;
        public static final int tv_login_title_text = 2131624292;
        public static final int vip_tequan_bg = 2131624293;
        public static final int vip_tequan_bg1 = 2131624294;
        public static final int vip_tite_bg = 2131624295;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int aliyun_device_key = 2131820574;
        public static final int app_id = 2131820576;
        public static final int csj_app_id = 2131820596;
        public static final int my_app_name = 2131820730;
        public static final int my_app_name_vip = 2131820731;
        public static final int taku_app_id = 2131822341;
        public static final int taku_app_key = 2131822342;
        public static final int umeng_key = 2131822517;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomBottomSheetDialogTheme = 2131886364;
        public static final int CustomBottomSheetStyle = 2131886365;
        public static final int Theme_NewBrain = 2131886713;
        // 主题配置
        public static final int mydialog = 2131887187;

        private style() {
        }
    }
}
