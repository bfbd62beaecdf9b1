package com.prinotix.homeplus;

public final class R {
  private R() {}

  public static final class anim {
    public static int fade_in = 2130771996;

    public static int fade_out = 2130771997;

    public static int intro_out = 2130771999;

    public static int no_anim = 2130772009;

    public static int not_move_enter = 2130772010;

    public static int not_move_exit = 2130772011;

    public static int slide_bottom_in = 2130772012;

    public static int slide_bottom_out = 2130772013;

    public static int slide_in_bottom = 2130772014;

    public static int slide_left_full_out = 2130772015;

    public static int slide_left_in = 2130772016;

    public static int slide_left_out = 2130772017;

    public static int slide_out_bottom = 2130772018;

    public static int slide_right_in = 2130772019;

    public static int slide_right_out = 2130772020;

    public static int vibrate = 2130772021;

    private anim() {}
  }

  public static final class attr {
    public static int aspectRatio = 2130968636;

    public static int container_background_color = 2130968818;

    public static int container_border_color = 2130968819;

    public static int container_border_radius = 2130968820;

    public static int container_border_width = 2130968821;

    public static int container_drag_sensitivity = 2130968822;

    public static int container_enable_drag = 2130968823;

    public static int container_gravity = 2130968824;

    public static int container_max_lines = 2130968825;

    public static int horizontal_interval = 2130969109;

    public static int mbn_backgroundBottomColor = 2130969362;

    public static int mbn_circleColor = 2130969363;

    public static int mbn_countBackgroundColor = 2130969364;

    public static int mbn_countTextColor = 2130969365;

    public static int mbn_countTypeface = 2130969366;

    public static int mbn_defaultIconColor = 2130969367;

    public static int mbn_hasAnimation = 2130969368;

    public static int mbn_rippleColor = 2130969369;

    public static int mbn_selectedIconColor = 2130969370;

    public static int mbn_shadowColor = 2130969371;

    public static int spanCount = 2130969583;

    public static int tag_background = 2130969651;

    public static int tag_background_color = 2130969652;

    public static int tag_bd_distance = 2130969653;

    public static int tag_border_color = 2130969654;

    public static int tag_border_width = 2130969655;

    public static int tag_clickable = 2130969656;

    public static int tag_corner_radius = 2130969657;

    public static int tag_cross_area_padding = 2130969658;

    public static int tag_cross_color = 2130969659;

    public static int tag_cross_line_width = 2130969660;

    public static int tag_cross_width = 2130969661;

    public static int tag_enable_cross = 2130969662;

    public static int tag_horizontal_padding = 2130969663;

    public static int tag_max_length = 2130969664;

    public static int tag_ripple_alpha = 2130969665;

    public static int tag_ripple_color = 2130969666;

    public static int tag_ripple_duration = 2130969667;

    public static int tag_selectable = 2130969668;

    public static int tag_support_letters_rlt = 2130969669;

    public static int tag_text_color = 2130969670;

    public static int tag_text_direction = 2130969671;

    public static int tag_text_size = 2130969672;

    public static int tag_theme = 2130969673;

    public static int tag_vertical_padding = 2130969674;

    public static int vertical_interval = 2130969791;

    private attr() {}
  }

  public static final class color {
    public static int blue = 2131099683;

    public static int colorAccent = 2131099705;

    public static int colorPrimary = 2131099706;

    public static int colorPrimaryDark = 2131099707;

    public static int color_222222 = 2131099708;

    public static int color_333333 = 2131099709;

    public static int color_3fb266 = 2131099710;

    public static int color_666666 = 2131099711;

    public static int color_80000000 = 2131099712;

    public static int color_e6222222 = 2131099713;

    public static int df0011 = 2131099801;

    public static int express_color = 2131099809;

    public static int green = 2131099812;

    public static int hyper_color = 2131099820;

    public static int orange = 2131099975;

    public static int pink = 2131099976;

    public static int red = 2131099986;

    public static int selected_exp_tab_text = 2131099993;

    public static int selected_hyper_tab_text = 2131099994;

    public static int selector_222222_3fb266 = 2131099995;

    public static int selector_222222_df0011 = 2131099996;

    public static int selector_333333_3fb266 = 2131099997;

    public static int selector_333333_df0011 = 2131099998;

    public static int selector_666666_3fb266 = 2131099999;

    public static int selector_666666_cccccc = 2131100000;

    public static int selector_666666_df0011 = 2131100001;

    public static int selector_666666_ffffff = 2131100002;

    public static int selector_999999_333333 = 2131100003;

    public static int selector_999999_df0011 = 2131100004;

    public static int selector_attribute_img = 2131100005;

    public static int translate_color = 2131100017;

    private color() {}
  }

  public static final class dimen {
    public static int design_bottom_navigation_active_text_size = 2131165322;

    public static int design_bottom_navigation_height = 2131165324;

    public static int design_bottom_navigation_margin = 2131165329;

    public static int design_bottom_navigation_text_size = 2131165331;

    public static int margin_10 = 2131165628;

    public static int margin_20 = 2131165629;

    public static int margin_21 = 2131165630;

    public static int margin_30 = 2131165631;

    private dimen() {}
  }

  public static final class drawable {
    public static int arrow_down_0091ff = 2131230917;

    public static int arrow_down_333333 = 2131230918;

    public static int arrow_down_666666 = 2131230919;

    public static int arrow_right = 2131230920;

    public static int arrow_sm_right = 2131230921;

    public static int arrow_sm_right_new = 2131230922;

    public static int arrow_up_0091ff = 2131230923;

    public static int arrow_up_333333 = 2131230924;

    public static int bg_000000_alpha03_round_3 = 2131230927;

    public static int bg_000000_alpha03_round_4 = 2131230928;

    public static int bg_000000_alpha03_round_5 = 2131230929;

    public static int bg_000000_alpha03_round_8 = 2131230930;

    public static int bg_000000_alpha03_round_9 = 2131230931;

    public static int bg_000000_alpha0a_round_8 = 2131230932;

    public static int bg_000000_alpha66_round_8 = 2131230933;

    public static int bg_000000_ffffff_round_12 = 2131230934;

    public static int bg_0091ff_ffffff_round_3 = 2131230935;

    public static int bg_00ffffff_to_ffffff = 2131230936;

    public static int bg_036cb840_ffffff_round_4 = 2131230937;

    public static int bg_08000000_top_left_bottom_left_round_9 = 2131230938;

    public static int bg_08000000_top_left_top_right_round_9 = 2131230939;

    public static int bg_222222_bottom_left_round_9 = 2131230940;

    public static int bg_222222_bottom_round_3 = 2131230941;

    public static int bg_222222_bottom_round_4 = 2131230942;

    public static int bg_222222_bottom_round_9 = 2131230943;

    public static int bg_222222_ffffff_round_3 = 2131230944;

    public static int bg_222222_ffffff_round_9 = 2131230945;

    public static int bg_222222_round_3 = 2131230946;

    public static int bg_333333 = 2131230947;

    public static int bg_333333_bottom_left_round_10 = 2131230948;

    public static int bg_333333_circle = 2131230949;

    public static int bg_333333_dot = 2131230950;

    public static int bg_333333_ffffff_left_round_3 = 2131230951;

    public static int bg_333333_ffffff_round_3 = 2131230952;

    public static int bg_333333_left_round_3 = 2131230953;

    public static int bg_333333_left_round_5 = 2131230954;

    public static int bg_333333_right_round_3 = 2131230955;

    public static int bg_333333_right_round_5 = 2131230956;

    public static int bg_333333_round_2 = 2131230957;

    public static int bg_333333_round_3 = 2131230958;

    public static int bg_333333_round_5 = 2131230959;

    public static int bg_333333_top_round_10 = 2131230960;

    public static int bg_3fb255_round = 2131230961;

    public static int bg_3fb266_circle = 2131230962;

    public static int bg_3fb266_ffffff_round_10 = 2131230963;

    public static int bg_3fb266_ffffff_round_3 = 2131230964;

    public static int bg_3fb266_ffffff_round_6 = 2131230965;

    public static int bg_3fb266_round_10 = 2131230966;

    public static int bg_3fb266_round_100 = 2131230967;

    public static int bg_3fb266_round_11 = 2131230968;

    public static int bg_3fb266_round_7 = 2131230969;

    public static int bg_43a89a_round_3 = 2131230970;

    public static int bg_4d000000_bottom_round_9 = 2131230971;

    public static int bg_4d000000_round_3 = 2131230972;

    public static int bg_4d000000_round_4 = 2131230973;

    public static int bg_4d000000_round_8 = 2131230974;

    public static int bg_4d000000_round_9 = 2131230975;

    public static int bg_4d000000_top_left_bottom_left_round_9 = 2131230976;

    public static int bg_4d000000_top_left_top_right_round_9 = 2131230977;

    public static int bg_597893_ffffff_round_3 = 2131230978;

    public static int bg_66000000_left_top_round_3 = 2131230979;

    public static int bg_66000000_round_3 = 2131230980;

    public static int bg_666666_circle = 2131230981;

    public static int bg_80000000_round_3 = 2131230982;

    public static int bg_80222222_round_10 = 2131230983;

    public static int bg_88d8d8d8_round_9 = 2131230984;

    public static int bg_999999_ffffff_round_2 = 2131230985;

    public static int bg_adult_display_f2f2f2_round_9 = 2131230986;

    public static int bg_attribute_img = 2131230987;

    public static int bg_b3000000_bottom_round_3 = 2131230988;

    public static int bg_b3000000_bottom_round_9 = 2131230989;

    public static int bg_b3000000_round_9 = 2131230990;

    public static int bg_bbbbbb_circle = 2131230991;

    public static int bg_cc000000_round_3 = 2131230992;

    public static int bg_cc222222_round_10 = 2131230993;

    public static int bg_circle_eeeeee = 2131230994;

    public static int bg_dddddd_circle = 2131230995;

    public static int bg_dddddd_dot = 2131230996;

    public static int bg_dddddd_f9fafb_top_round_10 = 2131230997;

    public static int bg_dddddd_ffffff_left_round_5 = 2131230998;

    public static int bg_dddddd_ffffff_left_round_5_right_open = 2131230999;

    public static int bg_dddddd_ffffff_right_round_5 = 2131231000;

    public static int bg_dddddd_ffffff_right_round_5_left_open = 2131231001;

    public static int bg_dddddd_ffffff_round_2 = 2131231002;

    public static int bg_dddddd_ffffff_round_3 = 2131231003;

    public static int bg_dddddd_ffffff_round_4 = 2131231004;

    public static int bg_dddddd_ffffff_round_6 = 2131231005;

    public static int bg_dddddd_ffffff_top_bottom = 2131231006;

    public static int bg_dddddd_ffffff_top_bottom_left = 2131231007;

    public static int bg_dddddd_ffffff_top_bottom_right = 2131231008;

    public static int bg_dddddd_round = 2131231009;

    public static int bg_dddddd_round_3 = 2131231010;

    public static int bg_df0011 = 2131231011;

    public static int bg_df0011_bottom_left_right_round_10 = 2131231012;

    public static int bg_df0011_bottom_right_round_10 = 2131231013;

    public static int bg_df0011_bottom_round_10 = 2131231014;

    public static int bg_df0011_circle = 2131231015;

    public static int bg_df0011_circle_17 = 2131231016;

    public static int bg_df0011_ffffff_round_10 = 2131231017;

    public static int bg_df0011_ffffff_round_3 = 2131231018;

    public static int bg_df0011_left_round_5 = 2131231019;

    public static int bg_df0011_right_round_3 = 2131231020;

    public static int bg_df0011_right_round_5 = 2131231021;

    public static int bg_df0011_round = 2131231022;

    public static int bg_df0011_round_10 = 2131231023;

    public static int bg_df0011_round_100 = 2131231024;

    public static int bg_df0011_round_10_circle_22 = 2131231025;

    public static int bg_df0011_round_10_circle_26 = 2131231026;

    public static int bg_df0011_round_3 = 2131231027;

    public static int bg_df0011_round_5 = 2131231028;

    public static int bg_df0011_round_7 = 2131231029;

    public static int bg_e0e0e0_ffffff_round_3 = 2131231030;

    public static int bg_e3ecf5_line_round_100 = 2131231031;

    public static int bg_e3ecf5_round = 2131231032;

    public static int bg_ec1d24_round_3 = 2131231033;

    public static int bg_eeeeee_f9fafb_round_2 = 2131231034;

    public static int bg_eeeeee_ffffff_round_15 = 2131231035;

    public static int bg_eeeeee_ffffff_round_5 = 2131231036;

    public static int bg_eeeeee_ffffff_round_9 = 2131231037;

    public static int bg_eeeeee_round = 2131231038;

    public static int bg_eeeeee_round_15 = 2131231039;

    public static int bg_eeeeee_round_3 = 2131231040;

    public static int bg_eeeeee_round_5 = 2131231041;

    public static int bg_eeeeee_round_6 = 2131231042;

    public static int bg_eeeeee_round_9 = 2131231043;

    public static int bg_express_card_promotion = 2131231044;

    public static int bg_express_popular_search = 2131231045;

    public static int bg_f2222222_round_9 = 2131231046;

    public static int bg_f2f2f2_e6e6e6_1_round_8 = 2131231047;

    public static int bg_f6f6f6_round_20 = 2131231048;

    public static int bg_f6f6f6_round_3 = 2131231049;

    public static int bg_f6f6f6_round_4 = 2131231050;

    public static int bg_f6f6f6_round_8 = 2131231051;

    public static int bg_f6f6f6_round_9 = 2131231052;

    public static int bg_f6f6f6_top_left_bottom_left_round_9 = 2131231053;

    public static int bg_f6f6f6_top_left_top_right_round_9 = 2131231054;

    public static int bg_f9fafb_round = 2131231055;

    public static int bg_f9fafb_round_15 = 2131231056;

    public static int bg_f9fafb_round_20 = 2131231057;

    public static int bg_f9fafb_round_3 = 2131231058;

    public static int bg_f9fafb_round_9 = 2131231059;

    public static int bg_ffffff_222222_round_21 = 2131231060;

    public static int bg_ffffff_3fb266_stroke_1 = 2131231061;

    public static int bg_ffffff_bottom_round_10 = 2131231062;

    public static int bg_ffffff_dddddd_round = 2131231063;

    public static int bg_ffffff_dddddd_round_15 = 2131231064;

    public static int bg_ffffff_dddddd_round_4 = 2131231065;

    public static int bg_ffffff_e6e6e6_1_round_8 = 2131231066;

    public static int bg_ffffff_eeeeee_round = 2131231067;

    public static int bg_ffffff_eeeeee_round_6 = 2131231068;

    public static int bg_ffffff_left_round_3 = 2131231069;

    public static int bg_ffffff_line_round_3 = 2131231070;

    public static int bg_ffffff_round_3 = 2131231071;

    public static int bg_ffffff_round_30 = 2131231072;

    public static int bg_ffffff_round_4 = 2131231073;

    public static int bg_ffffff_round_6 = 2131231074;

    public static int bg_ffffff_round_8 = 2131231075;

    public static int bg_ffffff_top_round_10 = 2131231076;

    public static int bg_ffffff_top_round_12 = 2131231077;

    public static int bg_icon_box_round = 2131231078;

    public static int bg_icon_box_round_img = 2131231079;

    public static int bg_line_df0011_more_line_round_6 = 2131231080;

    public static int bg_lion_cart_shadow = 2131231081;

    public static int bg_popular_item = 2131231082;

    public static int bg_round_10 = 2131231083;

    public static int bg_round_6 = 2131231084;

    public static int bg_selected_menu = 2131231085;

    public static int bg_splash = 2131231086;

    public static int bg_tab_indi = 2131231087;

    public static int bg_tab_indi_normal = 2131231088;

    public static int bg_tab_indi_selected = 2131231089;

    public static int bg_tab_selected = 2131231090;

    public static int bg_top_title_gray_round = 2131231091;

    public static int bg_top_title_hyper_round = 2131231092;

    public static int bg_top_title_red_round = 2131231093;

    public static int bg_top_title_right_round = 2131231094;

    public static int border_circle_filter_clr = 2131231095;

    public static int border_circle_filter_clr_default = 2131231096;

    public static int btn_add_cart = 2131231098;

    public static int btn_add_cart_new = 2131231099;

    public static int btn_add_cart_new_20 = 2131231100;

    public static int btn_add_cart_new_20_0319 = 2131231101;

    public static int btn_add_cart_new_disable = 2131231102;

    public static int btn_add_cart_new_disable_20 = 2131231103;

    public static int btn_add_cart_new_disable_20_0319 = 2131231104;

    public static int btn_benefit_check_off = 2131231105;

    public static int btn_benefit_check_on = 2131231106;

    public static int btn_bottom_dialog_close = 2131231107;

    public static int btn_bottom_opt_close = 2131231108;

    public static int btn_bottom_opt_open = 2131231109;

    public static int btn_cart_top = 2131231110;

    public static int btn_cart_white_tiny = 2131231111;

    public static int btn_circle_plus = 2131231116;

    public static int btn_count_down = 2131231117;

    public static int btn_count_down_white = 2131231118;

    public static int btn_count_up = 2131231119;

    public static int btn_del = 2131231120;

    public static int btn_delivery_check_off = 2131231121;

    public static int btn_delivery_check_on = 2131231122;

    public static int btn_detail_opt_close = 2131231123;

    public static int btn_detail_opt_detail_close = 2131231124;

    public static int btn_dialog_close = 2131231125;

    public static int btn_express_product_cart = 2131231126;

    public static int btn_lion_cart = 2131231127;

    public static int btn_main_top_cart = 2131231128;

    public static int btn_more_price = 2131231129;

    public static int btn_more_price_lion = 2131231130;

    public static int btn_pager_exp = 2131231131;

    public static int btn_pager_play = 2131231132;

    public static int btn_price_close = 2131231133;

    public static int btn_product_cart = 2131231134;

    public static int btn_product_delete = 2131231135;

    public static int btn_product_tooltip = 2131231136;

    public static int btn_refresh_filter = 2131231141;

    public static int btn_search_dialog_close = 2131231142;

    public static int btn_search_top = 2131231143;

    public static int btn_top_back = 2131231144;

    public static int btn_top_cart = 2131231145;

    public static int btn_top_close = 2131231146;

    public static int btn_top_search = 2131231147;

    public static int btn_video_play_big = 2131231148;

    public static int btn_video_play_small = 2131231149;

    public static int btn_x = 2131231150;

    public static int bubble = 2131231151;

    public static int cart_background = 2131231152;

    public static int coach_mark_full_img = 2131231155;

    public static int com_kakao_sdk_asr_ani_circle_blue = 2131231176;

    public static int com_kakao_sdk_asr_ani_circle_green = 2131231177;

    public static int com_kakao_sdk_asr_ani_circle_red = 2131231178;

    public static int com_kakao_sdk_asr_ani_circle_yellow = 2131231179;

    public static int com_kakao_sdk_asr_bg_focus_selector = 2131231180;

    public static int com_kakao_sdk_asr_bg_listview_tip = 2131231181;

    public static int com_kakao_sdk_asr_bt_refresh = 2131231182;

    public static int com_kakao_sdk_asr_bt_refresh_on = 2131231183;

    public static int com_kakao_sdk_asr_bt_refresh_selector = 2131231184;

    public static int com_kakao_sdk_asr_bt_voice = 2131231185;

    public static int com_kakao_sdk_asr_bt_voice_on = 2131231186;

    public static int com_kakao_sdk_asr_bt_voice_rec = 2131231187;

    public static int com_kakao_sdk_asr_bt_voice_record_selector = 2131231188;

    public static int com_kakao_sdk_asr_focus_box = 2131231189;

    public static int comment = 2131231190;

    public static int default_dot = 2131231212;

    public static int default_line_dot = 2131231213;

    public static int default_tutorial_dot = 2131231214;

    public static int del = 2131231215;

    public static int dis_ic_category = 2131231222;

    public static int dis_ic_home = 2131231223;

    public static int dis_ic_mypage = 2131231224;

    public static int dis_ic_star = 2131231225;

    public static int dis_ic_time = 2131231226;

    public static int divider_8 = 2131231227;

    public static int dot_6dp = 2131231228;

    public static int dot_dddddd_3dp = 2131231229;

    public static int eeeeee = 2131231230;

    public static int exp_store_info_default = 2131231231;

    public static int express_ic_category = 2131231232;

    public static int express_ic_home = 2131231233;

    public static int express_ic_mypage = 2131231234;

    public static int express_ic_star = 2131231235;

    public static int express_ic_time = 2131231236;

    public static int express_logo = 2131231237;

    public static int express_popular_arrow = 2131231238;

    public static int f9fafb = 2131231239;

    public static int filter_clr_border = 2131231240;

    public static int filter_clr_empty = 2131231241;

    public static int filter_img_dim = 2131231242;

    public static int filter_img_selected = 2131231243;

    public static int homeplus_symbol = 2131231248;

    public static int hyper_ic_category = 2131231249;

    public static int hyper_ic_home = 2131231250;

    public static int hyper_ic_mypage = 2131231251;

    public static int hyper_ic_star = 2131231252;

    public static int hyper_ic_time = 2131231253;

    public static int hyper_store_info_default = 2131231254;

    public static int ic_address_change_arrow = 2131231255;

    public static int ic_adult = 2131231256;

    public static int ic_alarm = 2131231257;

    public static int ic_arrow_blue = 2131231258;

    public static int ic_arrow_btn = 2131231259;

    public static int ic_arrow_btn_w = 2131231260;

    public static int ic_arrow_right = 2131231261;

    public static int ic_arrow_right_fix = 2131231262;

    public static int ic_arrow_top = 2131231263;

    public static int ic_attribute_color_selected = 2131231264;

    public static int ic_attribute_color_stroke = 2131231265;

    public static int ic_attribute_img_selected = 2131231266;

    public static int ic_attribute_mix = 2131231267;

    public static int ic_aurora = 2131231268;

    public static int ic_auto_flag = 2131231269;

    public static int ic_barcode = 2131231270;

    public static int ic_barcode_close = 2131231271;

    public static int ic_bg_cart_df0011 = 2131231272;

    public static int ic_bg_drawer_close = 2131231273;

    public static int ic_blank_24 = 2131231274;

    public static int ic_bottom_back = 2131231275;

    public static int ic_branch = 2131231276;

    public static int ic_branch_send = 2131231277;

    public static int ic_branch_send_small = 2131231278;

    public static int ic_camera = 2131231285;

    public static int ic_cart = 2131231286;

    public static int ic_cart_circle = 2131231287;

    public static int ic_cart_white = 2131231288;

    public static int ic_category = 2131231289;

    public static int ic_check_disable = 2131231290;

    public static int ic_check_off = 2131231291;

    public static int ic_check_on = 2131231292;

    public static int ic_club_plus = 2131231297;

    public static int ic_coupon = 2131231298;

    public static int ic_detail_favorite_normal = 2131231299;

    public static int ic_detail_favorite_selected = 2131231300;

    public static int ic_detail_gift = 2131231301;

    public static int ic_dialog_close = 2131231302;

    public static int ic_dlv = 2131231303;

    public static int ic_dog = 2131231304;

    public static int ic_down = 2131231305;

    public static int ic_drawer_close = 2131231306;

    public static int ic_ds_dlv = 2131231307;

    public static int ic_ds_quick = 2131231308;

    public static int ic_event_info = 2131231310;

    public static int ic_ex1 = 2131231311;

    public static int ic_ex_check_on = 2131231312;

    public static int ic_ex_radio_on = 2131231313;

    public static int ic_exp = 2131231314;

    public static int ic_exp_address_radio_off = 2131231315;

    public static int ic_exp_address_radio_on = 2131231316;

    public static int ic_explore = 2131231317;

    public static int ic_express_btn_benefit_check_on = 2131231318;

    public static int ic_express_cart = 2131231319;

    public static int ic_filter_more = 2131231320;

    public static int ic_filter_on = 2131231321;

    public static int ic_fish = 2131231322;

    public static int ic_fp = 2131231323;

    public static int ic_go_top = 2131231324;

    public static int ic_home = 2131231325;

    public static int ic_hyper_cart = 2131231326;

    public static int ic_hyper_cart_line = 2131231327;

    public static int ic_kakao_consult = 2131231329;

    public static int ic_loc = 2131231334;

    public static int ic_main_home = 2131231335;

    public static int ic_main_search = 2131231336;

    public static int ic_main_time = 2131231337;

    public static int ic_main_top_search = 2131231338;

    public static int ic_manual_sticker = 2131231339;

    public static int ic_mic = 2131231340;

    public static int ic_mobile = 2131231341;

    public static int ic_moon = 2131231342;

    public static int ic_morning = 2131231343;

    public static int ic_mypage = 2131231348;

    public static int ic_notification = 2131231349;

    public static int ic_opt_down = 2131231350;

    public static int ic_opt_up = 2131231351;

    public static int ic_pagination_dot_999999 = 2131231352;

    public static int ic_pagination_dot_dddddd = 2131231353;

    public static int ic_phone = 2131231354;

    public static int ic_plus = 2131231355;

    public static int ic_product_cnt = 2131231356;

    public static int ic_product_event = 2131231357;

    public static int ic_product_star = 2131231358;

    public static int ic_radio_off = 2131231359;

    public static int ic_radio_on = 2131231360;

    public static int ic_recent = 2131231361;

    public static int ic_refresh = 2131231362;

    public static int ic_refresh_lion = 2131231363;

    public static int ic_refresh_lion_blue = 2131231364;

    public static int ic_search_default_extension = 2131231365;

    public static int ic_search_default_thumb_nail = 2131231366;

    public static int ic_sold_out_cart = 2131231367;

    public static int ic_sold_out_replace = 2131231368;

    public static int ic_soldout_cart = 2131231369;

    public static int ic_star = 2131231370;

    public static int ic_star_main = 2131231371;

    public static int ic_tag_close = 2131231372;

    public static int ic_time = 2131231373;

    public static int ic_tool_tip = 2131231374;

    public static int ic_top_logo = 2131231375;

    public static int ic_top_logo2 = 2131231376;

    public static int ic_up = 2131231377;

    public static int ic_vegetable = 2131231378;

    public static int ic_video = 2131231379;

    public static int icn_address = 2131231380;

    public static int icn_address_message = 2131231381;

    public static int icn_address_popup_close = 2131231382;

    public static int icn_exp = 2131231383;

    public static int icn_homeplus = 2131231384;

    public static int icn_info = 2131231385;

    public static int icn_mart = 2131231386;

    public static int icn_popup_closed = 2131231387;

    public static int icn_right = 2131231388;

    public static int icn_time_alarm = 2131231389;

    public static int icn_viewer = 2131231390;

    public static int ico_family = 2131231391;

    public static int ico_gold = 2131231392;

    public static int ico_silver = 2131231393;

    public static int ico_vip = 2131231394;

    public static int icon_ad = 2131231397;

    public static int icon_alarm = 2131231398;

    public static int icon_box = 2131231400;

    public static int icon_cancel = 2131231401;

    public static int icon_event_flag_no_img = 2131231402;

    public static int icon_ex_home = 2131231403;

    public static int icon_ghs_home = 2131231404;

    public static int icon_house = 2131231405;

    public static int icon_info = 2131231406;

    public static int icon_preview = 2131231407;

    public static int icon_refresh = 2131231408;

    public static int icon_search = 2131231409;

    public static int icon_search_barcode = 2131231410;

    public static int icon_test_preview = 2131231411;

    public static int img_adult_big = 2131231412;

    public static int img_adult_small = 2131231413;

    public static int img_fingerprint = 2131231414;

    public static int img_fingerprint_fail = 2131231415;

    public static int img_homeplus_text = 2131231416;

    public static int img_lion_title = 2131231417;

    public static int img_lion_title_new = 2131231418;

    public static int img_notice = 2131231419;

    public static int img_placeholder_big = 2131231420;

    public static int img_product_unit_tip = 2131231421;

    public static int img_push_empty = 2131231422;

    public static int img_service_delay = 2131231423;

    public static int img_switch = 2131231424;

    public static int item_image_sort_1_off = 2131231425;

    public static int item_image_sort_1_on = 2131231426;

    public static int item_image_sort_2_off = 2131231427;

    public static int item_image_sort_2_on = 2131231428;

    public static int item_image_sort_3_off = 2131231429;

    public static int item_image_sort_3_on = 2131231430;

    public static int kakao_api_endorsedmark_screen = 2131231431;

    public static int logo_top = 2131231484;

    public static int logo_top_homeplus = 2131231485;

    public static int mkt_default_ex = 2131231496;

    public static int mkt_default_mart = 2131231497;

    public static int moloco_ad_bubble = 2131231498;

    public static int new_cart = 2131231510;

    public static int order_item_list_item_content_bg = 2131231525;

    public static int oval = 2131231526;

    public static int placeholder_big = 2131231527;

    public static int placeholder_big_new = 2131231528;

    public static int placeholder_big_rect = 2131231529;

    public static int placeholder_big_round_top_15 = 2131231530;

    public static int placeholder_normal = 2131231531;

    public static int placeholder_normal_9 = 2131231532;

    public static int pop_btn_close = 2131231533;

    public static int pre_stanby_iconx = 2131231534;

    public static int radio_off = 2131231535;

    public static int radio_on = 2131231536;

    public static int right_arrow = 2131231537;

    public static int round_border_view = 2131231538;

    public static int search_btn_barcode = 2131231539;

    public static int search_btn_voice = 2131231540;

    public static int search_item_list_icon_1 = 2131231541;

    public static int search_list_filte_off = 2131231542;

    public static int search_list_filter_on = 2131231543;

    public static int selected_dot = 2131231544;

    public static int selected_dot_6dp = 2131231545;

    public static int selected_tutorial_dot = 2131231546;

    public static int selector_00000000_f9fafb = 2131231547;

    public static int selector_all_menu = 2131231548;

    public static int selector_all_menu_bg = 2131231549;

    public static int selector_arrow_333333 = 2131231550;

    public static int selector_category_arrow = 2131231551;

    public static int selector_checkbox_green = 2131231552;

    public static int selector_checkbox_red = 2131231553;

    public static int selector_dddddd_ffffff_df0011_ffffff_round_3 = 2131231554;

    public static int selector_eeeeee_3fb266_round = 2131231555;

    public static int selector_eeeeee_df0011_round = 2131231556;

    public static int selector_express_filter = 2131231557;

    public static int selector_express_menu_category = 2131231558;

    public static int selector_express_menu_home = 2131231559;

    public static int selector_express_menu_mypage = 2131231560;

    public static int selector_express_menu_star = 2131231561;

    public static int selector_express_menu_time = 2131231562;

    public static int selector_express_search_result_benfit = 2131231563;

    public static int selector_express_search_result_checkbox = 2131231564;

    public static int selector_f9fafb_eeeeee = 2131231565;

    public static int selector_favorite_selected = 2131231566;

    public static int selector_filter = 2131231567;

    public static int selector_hyper_menu_category = 2131231568;

    public static int selector_hyper_menu_home = 2131231569;

    public static int selector_hyper_menu_mypage = 2131231570;

    public static int selector_hyper_menu_star = 2131231571;

    public static int selector_hyper_menu_time = 2131231572;

    public static int selector_image_spinner_1 = 2131231573;

    public static int selector_image_spinner_2 = 2131231574;

    public static int selector_image_spinner_3 = 2131231575;

    public static int selector_opt_arrow = 2131231576;

    public static int selector_radio_red = 2131231577;

    public static int selector_radiobox_green = 2131231578;

    public static int selector_radiobox_red = 2131231579;

    public static int selector_search_result_benfit = 2131231580;

    public static int selector_search_result_checkbox = 2131231581;

    public static int selector_search_result_delivery = 2131231582;

    public static int selector_search_sort = 2131231583;

    public static int selector_switch_red = 2131231584;

    public static int selector_switch_thumb = 2131231585;

    public static int selector_switch_track = 2131231586;

    public static int selector_tab_dot = 2131231587;

    public static int selector_tab_indi = 2131231588;

    public static int shopping_cart = 2131231589;

    public static int small_icon = 2131231590;

    public static int src_adult_big = 2131231591;

    public static int src_adult_small = 2131231592;

    public static int star_red = 2131231593;

    public static int stroke_dddddd_round_3 = 2131231594;

    public static int switch_disable = 2131231595;

    public static int switch_off = 2131231596;

    public static int switch_on = 2131231597;

    public static int tab_indi = 2131231598;

    public static int td_more_arrow_btn = 2131231599;

    public static int transparent = 2131231604;

    public static int zoom = 2131231606;

    private drawable() {}
  }

  public static final class font {
    public static int notosans = 2131296256;

    public static int notosans_bold = 2131296257;

    public static int notosans_regular = 2131296258;

    private font() {}
  }

  public static final class id {
    public static int address_info_txt = 2131427409;

    public static int address_title_txt = 2131427410;

    public static int address_title_txt_arrow = 2131427411;

    public static int advice_talk_layout = 2131427414;

    public static int ai_review_info_btn = 2131427415;

    public static int ai_review_sub_title = 2131427416;

    public static int ai_review_sub_title_layout = 2131427417;

    public static int ai_review_title = 2131427418;

    public static int appbar_layout = 2131427426;

    public static int attribute_rv = 2131427429;

    public static int attribute_title = 2131427430;

    public static int b_accept = 2131427436;

    public static int b_all_accept = 2131427437;

    public static int b_bottom_back = 2131427438;

    public static int b_bottom_go_top = 2131427439;

    public static int b_bottom_recently = 2131427440;

    public static int b_cache = 2131427441;

    public static int b_call = 2131427442;

    public static int b_cancel = 2131427443;

    public static int b_close = 2131427444;

    public static int b_company = 2131427445;

    public static int b_company_info = 2131427446;

    public static int b_confirm = 2131427447;

    public static int b_drawer_close = 2131427448;

    public static int b_email = 2131427449;

    public static int b_filter_research = 2131427450;

    public static int b_footer_loginout = 2131427451;

    public static int b_frag = 2131427452;

    public static int b_info_open_close = 2131427453;

    public static int b_left = 2131427454;

    public static int b_login = 2131427455;

    public static int b_logout = 2131427456;

    public static int b_menu = 2131427457;

    public static int b_open_source = 2131427458;

    public static int b_policy = 2131427459;

    public static int b_price = 2131427460;

    public static int b_privacy = 2131427461;

    public static int b_push = 2131427462;

    public static int b_refresh = 2131427463;

    public static int b_reject = 2131427464;

    public static int b_right = 2131427465;

    public static int b_search_barcode = 2131427466;

    public static int b_search_clear = 2131427467;

    public static int b_search_result = 2131427468;

    public static int b_show_web = 2131427469;

    public static int b_sns = 2131427470;

    public static int b_tag_close = 2131427471;

    public static int b_term = 2131427472;

    public static int b_time_close = 2131427473;

    public static int b_today_not_show = 2131427474;

    public static int b_tooltip_close = 2131427475;

    public static int b_top_back = 2131427476;

    public static int b_top_logo = 2131427477;

    public static int b_update = 2131427478;

    public static int banner_more_btn = 2131427483;

    public static int banner_more_btn_click = 2131427484;

    public static int barrier = 2131427488;

    public static int bottom_img_margin_view = 2131427496;

    public static int bottom_line = 2131427497;

    public static int bottom_margin = 2131427498;

    public static int bottom_margin_view = 2131427499;

    public static int btn_re_launch = 2131427518;

    public static int bubble_layout = 2131427519;

    public static int center = 2131427527;

    public static int center_line = 2131427530;

    public static int chat_view = 2131427534;

    public static int clContainer = 2131427548;

    public static int cl_ad_banner = 2131427549;

    public static int cl_address_change = 2131427550;

    public static int cl_attribute_img = 2131427551;

    public static int cl_bottom_home_menu = 2131427552;

    public static int cl_bottom_menu = 2131427553;

    public static int cl_bottom_menu_layout = 2131427554;

    public static int cl_btns = 2131427555;

    public static int cl_cart = 2131427556;

    public static int cl_checkbox_benefit = 2131427557;

    public static int cl_container = 2131427558;

    public static int cl_content = 2131427559;

    public static int cl_content_container = 2131427560;

    public static int cl_content_layout = 2131427561;

    public static int cl_contents = 2131427562;

    public static int cl_dialog_top = 2131427563;

    public static int cl_discount = 2131427564;

    public static int cl_drawer_benefit_contents = 2131427565;

    public static int cl_drawer_category_contents = 2131427566;

    public static int cl_drawer_delivery_contents = 2131427567;

    public static int cl_drawer_star_contents = 2131427568;

    public static int cl_drop_down_alcohol = 2131427569;

    public static int cl_drop_down_attribute = 2131427570;

    public static int cl_drop_down_benefit = 2131427571;

    public static int cl_drop_down_brand = 2131427572;

    public static int cl_drop_down_category = 2131427573;

    public static int cl_drop_down_delivery = 2131427574;

    public static int cl_drop_down_partner = 2131427575;

    public static int cl_drop_down_price = 2131427576;

    public static int cl_drop_down_star = 2131427577;

    public static int cl_exp_notice_layout = 2131427578;

    public static int cl_exp_popular_content_layout = 2131427579;

    public static int cl_exp_popular_layout = 2131427580;

    public static int cl_filter_research = 2131427581;

    public static int cl_filter_reset_all = 2131427582;

    public static int cl_flag_container = 2131427583;

    public static int cl_info_layout = 2131427584;

    public static int cl_item = 2131427585;

    public static int cl_item_container = 2131427586;

    public static int cl_item_exp_category_layout = 2131427587;

    public static int cl_item_exp_popular_rank_layout = 2131427588;

    public static int cl_item_exp_top_rank_layout = 2131427589;

    public static int cl_item_popular_rank_layout = 2131427590;

    public static int cl_item_top_rank_layout = 2131427591;

    public static int cl_layout = 2131427592;

    public static int cl_loading_target = 2131427593;

    public static int cl_notice_layout = 2131427594;

    public static int cl_popular = 2131427595;

    public static int cl_popular_content_layout = 2131427596;

    public static int cl_popular_item = 2131427597;

    public static int cl_popular_item_layout = 2131427598;

    public static int cl_popular_layout = 2131427599;

    public static int cl_popular_search = 2131427600;

    public static int cl_popular_tag = 2131427601;

    public static int cl_price = 2131427602;

    public static int cl_product_unit_tip = 2131427603;

    public static int cl_promotion = 2131427604;

    public static int cl_push_arrow = 2131427605;

    public static int cl_push_layout = 2131427606;

    public static int cl_push_right_layout = 2131427607;

    public static int cl_relation_container = 2131427608;

    public static int cl_result_item = 2131427609;

    public static int cl_review_content_layout = 2131427610;

    public static int cl_search_item_container = 2131427611;

    public static int cl_search_result_item = 2131427612;

    public static int cl_search_top = 2131427613;

    public static int cl_sold_out = 2131427614;

    public static int cl_suggest_search = 2131427615;

    public static int cl_tag = 2131427616;

    public static int cl_tag_container = 2131427617;

    public static int cl_tooltip_container = 2131427618;

    public static int cl_top = 2131427619;

    public static int cl_top_cart = 2131427620;

    public static int cl_view_replace = 2131427621;

    public static int close_btn = 2131427630;

    public static int common_empty_line = 2131427741;

    public static int constraintLayout = 2131427743;

    public static int contentLayout = 2131427747;

    public static int content_layout = 2131427752;

    public static int coordinator_layout = 2131427760;

    public static int ctv_auto = 2131427764;

    public static int ctv_bio = 2131427765;

    public static int ctv_data = 2131427766;

    public static int ctv_ex_toast = 2131427767;

    public static int ctv_ga_toast = 2131427768;

    public static int ctv_header = 2131427769;

    public static int ctv_mkt = 2131427770;

    public static int ctv_not_play = 2131427771;

    public static int ctv_qa_sso_check_off = 2131427772;

    public static int ctv_wifi = 2131427773;

    public static int cv_item_img = 2131427778;

    public static int destination_day_cnt = 2131427795;

    public static int double_banner_contents = 2131427819;

    public static int double_title_contents = 2131427820;

    public static int drawer_layout = 2131427827;

    public static int drawer_view = 2131427828;

    public static int empty_line = 2131427837;

    public static int et_env = 2131427847;

    public static int et_filter_research = 2131427848;

    public static int et_link = 2131427849;

    public static int et_price_max = 2131427850;

    public static int et_price_min = 2131427851;

    public static int et_pw = 2131427852;

    public static int et_search = 2131427853;

    public static int etc_contents = 2131427854;

    public static int exp_layout = 2131427856;

    public static int exp_popular_view = 2131427857;

    public static int exp_store_banner_layout = 2131427858;

    public static int exp_store_info = 2131427859;

    public static int exp_store_title = 2131427860;

    public static int express_btn = 2131427863;

    public static int express_main_top_btn = 2131427864;

    public static int express_main_top_btn_sub = 2131427865;

    public static int f_contents = 2131427868;

    public static int filter_btn = 2131427879;

    public static int firebase_ab_test_leaflet_enable = 2131427884;

    public static int firebase_ab_test_leaflet_radio_group = 2131427885;

    public static int firebase_ab_test_leaflet_value_a = 2131427886;

    public static int firebase_ab_test_leaflet_value_b = 2131427887;

    public static int firebase_ab_test_submit = 2131427888;

    public static int first_pager_header_layout = 2131427889;

    public static int fl_alcohol_tag = 2131427894;

    public static int fl_all_menu = 2131427895;

    public static int fl_attribute_tag = 2131427896;

    public static int fl_basic_label_container = 2131427897;

    public static int fl_benefit_label_container = 2131427898;

    public static int fl_container = 2131427899;

    public static int fl_contents = 2131427900;

    public static int fl_filter_tag = 2131427901;

    public static int fl_footer = 2131427902;

    public static int fl_header = 2131427903;

    public static int fl_hyper_popular = 2131427904;

    public static int fl_label_container = 2131427905;

    public static int fl_recently = 2131427906;

    public static int fl_recently_tag = 2131427907;

    public static int fl_show_all_menu = 2131427908;

    public static int fl_tag_layout = 2131427909;

    public static int fl_title = 2131427910;

    public static int fl_title_comment = 2131427911;

    public static int fragment_sample1 = 2131427919;

    public static int fragment_sample2 = 2131427920;

    public static int fragment_sample3 = 2131427921;

    public static int fragment_sample4 = 2131427922;

    public static int fragment_sample5 = 2131427923;

    public static int gl_ai_review_list = 2131427926;

    public static int gl_attribute = 2131427927;

    public static int gl_lion_list = 2131427928;

    public static int gl_quick_menu = 2131427929;

    public static int gl_simplus_list = 2131427930;

    public static int hyper_layout = 2131427978;

    public static int hyper_main_top_btn = 2131427979;

    public static int hyper_main_top_btn_sub = 2131427980;

    public static int hyper_store_banner_layout = 2131427981;

    public static int hyper_store_info = 2131427982;

    public static int hyper_store_title = 2131427983;

    public static int ib_barcode_close = 2131427984;

    public static int ib_close = 2131427985;

    public static int ib_finish = 2131427986;

    public static int ib_item_sort2 = 2131427987;

    public static int ib_logo = 2131427988;

    public static int ib_main_search = 2131427989;

    public static int ib_product_unit_tip_close = 2131427990;

    public static int ib_refresh_filter = 2131427991;

    public static int ib_related_close = 2131427992;

    public static int ib_scroll_top = 2131427993;

    public static int ib_top_alarm = 2131427994;

    public static int ib_top_alarm_layout = 2131427995;

    public static int ib_top_back = 2131427996;

    public static int ib_top_cart = 2131427997;

    public static int ib_top_cart_layout = 2131427998;

    public static int ib_top_close = 2131427999;

    public static int ib_top_left = 2131428000;

    public static int ib_top_logo = 2131428001;

    public static int ib_top_mart_exp_layout = 2131428002;

    public static int ib_top_right = 2131428003;

    public static int ib_top_search = 2131428004;

    public static int ib_top_title_express = 2131428005;

    public static int ib_voice = 2131428006;

    public static int ib_voice_close = 2131428007;

    public static int icn_img = 2131428008;

    public static int img = 2131428016;

    public static int img_advice_talk = 2131428017;

    public static int img_grade = 2131428018;

    public static int img_layout = 2131428019;

    public static int inc_top = 2131428020;

    public static int inc_top_btn = 2131428021;

    public static int indicator_layout = 2131428022;

    public static int indicator_promotion = 2131428023;

    public static int indicator_tutorial = 2131428024;

    public static int info = 2131428025;

    public static int info_icon = 2131428030;

    public static int info_text = 2131428031;

    public static int info_txt = 2131428032;

    public static int intro_logo = 2131428035;

    public static int item_layout = 2131428042;

    public static int item_sort_empty = 2131428043;

    public static int item_wine_category = 2131428045;

    public static int item_wine_category_flexbox = 2131428046;

    public static int item_wine_element_circle = 2131428047;

    public static int item_wine_element_graph_layout = 2131428048;

    public static int item_wine_element_layout = 2131428049;

    public static int item_wine_element_title = 2131428050;

    public static int item_wine_element_title_high = 2131428051;

    public static int item_wine_element_title_low = 2131428052;

    public static int iv_ad = 2131428053;

    public static int iv_address_change = 2131428054;

    public static int iv_adult = 2131428055;

    public static int iv_attribute_arrow = 2131428056;

    public static int iv_attribute_clr = 2131428057;

    public static int iv_attribute_clr_selected = 2131428058;

    public static int iv_banner = 2131428059;

    public static int iv_cart = 2131428060;

    public static int iv_checkbox_benefit = 2131428061;

    public static int iv_data = 2131428062;

    public static int iv_default = 2131428063;

    public static int iv_dialog_close = 2131428064;

    public static int iv_discount = 2131428065;

    public static int iv_dot = 2131428066;

    public static int iv_drawer_alcohol_arrow = 2131428067;

    public static int iv_drawer_benefit_arrow = 2131428068;

    public static int iv_drawer_brand_arrow = 2131428069;

    public static int iv_drawer_category_arrow = 2131428070;

    public static int iv_drawer_delivery_arrow = 2131428071;

    public static int iv_drawer_partner_arrow = 2131428072;

    public static int iv_drawer_price_arrow = 2131428073;

    public static int iv_drawer_refresh = 2131428074;

    public static int iv_drawer_star_arrow = 2131428075;

    public static int iv_event_show_img = 2131428076;

    public static int iv_exp_notice_img = 2131428077;

    public static int iv_exp_popular_down = 2131428078;

    public static int iv_icon = 2131428079;

    public static int iv_image_spinner = 2131428080;

    public static int iv_img = 2131428081;

    public static int iv_img_bg = 2131428082;

    public static int iv_img_big = 2131428083;

    public static int iv_img_default = 2131428084;

    public static int iv_img_line_default = 2131428085;

    public static int iv_item = 2131428086;

    public static int iv_item_ad_banner = 2131428087;

    public static int iv_item_card_promotion_bg = 2131428088;

    public static int iv_item_card_promotion_img = 2131428089;

    public static int iv_item_default = 2131428090;

    public static int iv_item_exp_card_promotion_bg = 2131428091;

    public static int iv_item_exp_card_promotion_img = 2131428092;

    public static int iv_item_exp_category_img = 2131428093;

    public static int iv_item_img = 2131428094;

    public static int iv_item_sort2 = 2131428095;

    public static int iv_not_play = 2131428096;

    public static int iv_notice_img = 2131428097;

    public static int iv_popular_down = 2131428098;

    public static int iv_popular_down_i = 2131428099;

    public static int iv_popular_item = 2131428100;

    public static int iv_product = 2131428101;

    public static int iv_promotion = 2131428102;

    public static int iv_radio_btn = 2131428103;

    public static int iv_result_adult = 2131428104;

    public static int iv_result_item = 2131428105;

    public static int iv_result_item_default = 2131428106;

    public static int iv_result_video = 2131428107;

    public static int iv_search_item_filter = 2131428108;

    public static int iv_search_result_adult = 2131428109;

    public static int iv_search_result_item = 2131428110;

    public static int iv_search_result_item_default = 2131428111;

    public static int iv_search_result_video = 2131428112;

    public static int iv_selected_menu = 2131428113;

    public static int iv_star = 2131428114;

    public static int iv_sticker = 2131428115;

    public static int iv_tag = 2131428116;

    public static int iv_times = 2131428117;

    public static int iv_top_alarm_new = 2131428118;

    public static int iv_tutorial = 2131428119;

    public static int iv_video = 2131428120;

    public static int iv_view_replace_img = 2131428121;

    public static int iv_wifi = 2131428122;

    public static int lav_loading = 2131428130;

    public static int layout1 = 2131428132;

    public static int layout2 = 2131428133;

    public static int layout3 = 2131428134;

    public static int layout4 = 2131428135;

    public static int layout5 = 2131428136;

    public static int left = 2131428169;

    public static int left_margin_view = 2131428171;

    public static int link_confirm = 2131428176;

    public static int lion_tabs = 2131428177;

    public static int list_contents = 2131428179;

    public static int ll_alcohol_range = 2131428181;

    public static int ll_all_menu = 2131428182;

    public static int ll_attribute_clr = 2131428183;

    public static int ll_attribute_contents = 2131428184;

    public static int ll_attribute_star_1 = 2131428185;

    public static int ll_attribute_star_2 = 2131428186;

    public static int ll_attribute_star_3 = 2131428187;

    public static int ll_attribute_star_4 = 2131428188;

    public static int ll_attribute_star_5 = 2131428189;

    public static int ll_attribute_txt = 2131428190;

    public static int ll_benefit = 2131428191;

    public static int ll_benefit_dialog_content = 2131428192;

    public static int ll_benefit_label_container = 2131428193;

    public static int ll_benefit_layout = 2131428194;

    public static int ll_bio = 2131428195;

    public static int ll_brand = 2131428196;

    public static int ll_btns = 2131428197;

    public static int ll_category = 2131428198;

    public static int ll_category_container = 2131428199;

    public static int ll_category_history = 2131428200;

    public static int ll_checkbox_delivery_layout = 2131428201;

    public static int ll_checkbox_delivery_layout1 = 2131428202;

    public static int ll_checkbox_delivery_layout_top_line = 2131428203;

    public static int ll_checkbox_ds_delivery = 2131428204;

    public static int ll_checkbox_ds_delivery1 = 2131428205;

    public static int ll_checkbox_td_delivery = 2131428206;

    public static int ll_checkbox_td_delivery1 = 2131428207;

    public static int ll_click_layout = 2131428208;

    public static int ll_cond_container = 2131428209;

    public static int ll_container = 2131428210;

    public static int ll_contents = 2131428211;

    public static int ll_contents_tb = 2131428212;

    public static int ll_cs = 2131428213;

    public static int ll_delivery = 2131428214;

    public static int ll_details = 2131428215;

    public static int ll_dialog_contents = 2131428216;

    public static int ll_discount = 2131428217;

    public static int ll_drawer = 2131428218;

    public static int ll_drawer_alcohol_contents = 2131428219;

    public static int ll_drawer_brand_contents = 2131428220;

    public static int ll_drawer_partner_contents = 2131428221;

    public static int ll_drawer_price_contents = 2131428222;

    public static int ll_empty = 2131428223;

    public static int ll_event_related = 2131428224;

    public static int ll_event_show = 2131428225;

    public static int ll_exp_notice_img_layout = 2131428226;

    public static int ll_exp_popular_content_rank_layout = 2131428227;

    public static int ll_exp_popular_content_rank_layout01 = 2131428228;

    public static int ll_exp_popular_content_rank_layout02 = 2131428229;

    public static int ll_filter_back = 2131428230;

    public static int ll_filter_item = 2131428231;

    public static int ll_filter_tag = 2131428232;

    public static int ll_fix_item = 2131428233;

    public static int ll_fix_refresh = 2131428234;

    public static int ll_head = 2131428235;

    public static int ll_item = 2131428236;

    public static int ll_item_1 = 2131428237;

    public static int ll_item_2 = 2131428238;

    public static int ll_item_3 = 2131428239;

    public static int ll_item_card_promotion_layout = 2131428240;

    public static int ll_item_exp_card_promotion_layout = 2131428241;

    public static int ll_kakao_consult = 2131428242;

    public static int ll_lion_refresh = 2131428243;

    public static int ll_main_top = 2131428244;

    public static int ll_no = 2131428245;

    public static int ll_notice_img_layout = 2131428246;

    public static int ll_pager_list = 2131428247;

    public static int ll_parent_attribute = 2131428248;

    public static int ll_parent_benefit = 2131428249;

    public static int ll_parent_brand = 2131428250;

    public static int ll_parent_category = 2131428251;

    public static int ll_parent_delivery = 2131428252;

    public static int ll_parent_partner = 2131428253;

    public static int ll_parent_price = 2131428254;

    public static int ll_parent_star = 2131428255;

    public static int ll_partner = 2131428256;

    public static int ll_popular_content_rank_layout = 2131428257;

    public static int ll_popular_content_rank_layout01 = 2131428258;

    public static int ll_popular_content_rank_layout02 = 2131428259;

    public static int ll_popular_item_content_layout = 2131428260;

    public static int ll_popuplar_layout = 2131428261;

    public static int ll_price = 2131428262;

    public static int ll_push_login_layout = 2131428263;

    public static int ll_refresh = 2131428264;

    public static int ll_related = 2131428265;

    public static int ll_relation_keyword = 2131428266;

    public static int ll_research_layout = 2131428267;

    public static int ll_result_item = 2131428268;

    public static int ll_review = 2131428269;

    public static int ll_sales_cnt = 2131428270;

    public static int ll_sales_count = 2131428271;

    public static int ll_search_filter = 2131428272;

    public static int ll_search_result = 2131428273;

    public static int ll_search_result_item = 2131428274;

    public static int ll_search_top = 2131428275;

    public static int ll_simplus_dots = 2131428276;

    public static int ll_sort = 2131428277;

    public static int ll_star = 2131428278;

    public static int ll_sticker_event_container = 2131428279;

    public static int ll_tab = 2131428280;

    public static int ll_tab_lion = 2131428281;

    public static int ll_time_container = 2131428282;

    public static int ll_time_open = 2131428283;

    public static int ll_tooltip_container = 2131428284;

    public static int ll_top_menu = 2131428285;

    public static int ll_top_theme_refresh = 2131428286;

    public static int ll_voice = 2131428287;

    public static int loading_view = 2131428288;

    public static int ltr = 2131428294;

    public static int main_contant_layout = 2131428297;

    public static int main_layout = 2131428301;

    public static int main_top_switch_layout = 2131428302;

    public static int menu_category = 2131428334;

    public static int menu_home = 2131428335;

    public static int menu_mypage = 2131428336;

    public static int menu_star = 2131428337;

    public static int menu_time = 2131428338;

    public static int message = 2131428339;

    public static int moloco_layout = 2131428342;

    public static int moloco_search_layout = 2131428343;

    public static int more_btn = 2131428351;

    public static int more_btn_click = 2131428352;

    public static int my_sales_cnt = 2131428378;

    public static int ncv_contents = 2131428384;

    public static int none = 2131428389;

    public static int notice_img = 2131428391;

    public static int ns_before_search = 2131428396;

    public static int nsv_filter = 2131428397;

    public static int on_boarding_img = 2131428402;

    public static int optimize_clear_btn = 2131428404;

    public static int optimize_content_layout = 2131428405;

    public static int optimize_del_btn = 2131428406;

    public static int optimize_empty = 2131428407;

    public static int optimize_list = 2131428408;

    public static int optimize_save_btn = 2131428409;

    public static int optimize_title = 2131428410;

    public static int owv_contents = 2131428413;

    public static int owv_contents_blank = 2131428414;

    public static int owv_related = 2131428415;

    public static int pager_img = 2131428421;

    public static int popular_view = 2131428441;

    public static int private_item_more_btn = 2131428444;

    public static int pure_cyan = 2131428451;

    public static int pure_teal = 2131428452;

    public static int push_item_arrow = 2131428453;

    public static int push_item_bar = 2131428454;

    public static int push_item_content = 2131428455;

    public static int push_item_content_layout = 2131428456;

    public static int push_item_date = 2131428457;

    public static int push_item_img = 2131428458;

    public static int push_item_layout = 2131428459;

    public static int push_item_time = 2131428460;

    public static int push_item_title = 2131428461;

    public static int push_item_top_layout = 2131428462;

    public static int push_layout = 2131428463;

    public static int push_snack_bar_msg = 2131428464;

    public static int push_snack_cancel = 2131428465;

    public static int random = 2131428467;

    public static int rc_exp_popular = 2131428469;

    public static int rc_filter_research = 2131428470;

    public static int rc_hot_keyword = 2131428471;

    public static int rc_popular_tag = 2131428472;

    public static int rc_relation_list = 2131428473;

    public static int rc_search_result = 2131428474;

    public static int rc_suggest_search = 2131428475;

    public static int relative_title = 2131428477;

    public static int research_list_title = 2131428478;

    public static int reset_server_btn = 2131428479;

    public static int right = 2131428483;

    public static int right_margin_view = 2131428486;

    public static int rtl = 2131428495;

    public static int rv_ad_banner = 2131428496;

    public static int rv_attribute = 2131428497;

    public static int rv_card_promotion = 2131428498;

    public static int rv_exp_card_promotion = 2131428499;

    public static int rv_exp_category = 2131428500;

    public static int rv_exp_category_view = 2131428501;

    public static int rv_list = 2131428502;

    public static int rv_popular_item = 2131428503;

    public static int s_private = 2131428504;

    public static int s_times = 2131428505;

    public static int scroll_view = 2131428516;

    public static int search_ds_layout = 2131428523;

    public static int search_ds_line = 2131428524;

    public static int search_ds_title_txt = 2131428525;

    public static int search_more_btn = 2131428530;

    public static int search_more_btn_text = 2131428531;

    public static int search_no_result_item_title = 2131428532;

    public static int search_no_result_item_title_layout = 2131428533;

    public static int search_result_null_layout = 2131428536;

    public static int simplus_title = 2131428553;

    public static int single_contents = 2131428555;

    public static int single_layout = 2131428556;

    public static int single_store_banner_layout = 2131428557;

    public static int single_store_info = 2131428558;

    public static int single_store_title = 2131428559;

    public static int sp_item_sort = 2131428569;

    public static int sp_item_sort2 = 2131428570;

    public static int spot_icon = 2131428580;

    public static int srl_refresh = 2131428587;

    public static int srl_search_item_refresh = 2131428588;

    public static int store_center = 2131428598;

    public static int sub_info = 2131428600;

    public static int sub_title = 2131428601;

    public static int sub_title_1 = 2131428602;

    public static int sub_title_2 = 2131428603;

    public static int tab_line = 2131428607;

    public static int tab_menu_txt = 2131428608;

    public static int tabs = 2131428609;

    public static int target_contents = 2131428624;

    public static int target_drawer = 2131428625;

    public static int target_menu = 2131428626;

    public static int temp_webview = 2131428627;

    public static int text_guide = 2131428640;

    public static int text_margin = 2131428644;

    public static int theme_content = 2131428651;

    public static int thumb_main_top_btn_sub = 2131428652;

    public static int thumb_main_top_btn_sub_view = 2131428653;

    public static int title = 2131428656;

    public static int title_txt = 2131428662;

    public static int toolbar_search_result = 2131428668;

    public static int tooltip_container = 2131428669;

    public static int top_attribute_filter_layout = 2131428672;

    public static int top_attribute_filter_parent_layout = 2131428673;

    public static int top_bar_view = 2131428674;

    public static int top_line = 2131428675;

    public static int top_margin = 2131428676;

    public static int top_margin_view = 2131428677;

    public static int top_theme_layout = 2131428678;

    public static int top_theme_line = 2131428679;

    public static int top_theme_sub_title = 2131428680;

    public static int top_theme_title = 2131428681;

    public static int top_title_layout = 2131428682;

    public static int top_title_layout_bg = 2131428683;

    public static int tutorial = 2131428696;

    public static int tutorial_close_btn = 2131428697;

    public static int tutorial_start = 2131428698;

    public static int tv = 2131428699;

    public static int tv_address_change = 2131428700;

    public static int tv_address_name = 2131428701;

    public static int tv_attribute_clr = 2131428702;

    public static int tv_attribute_img = 2131428703;

    public static int tv_attribute_selected = 2131428704;

    public static int tv_attribute_star_1 = 2131428705;

    public static int tv_attribute_star_2 = 2131428706;

    public static int tv_attribute_star_3 = 2131428707;

    public static int tv_attribute_star_4 = 2131428708;

    public static int tv_attribute_star_5 = 2131428709;

    public static int tv_attribute_title = 2131428710;

    public static int tv_barcord_title = 2131428711;

    public static int tv_benefit_price = 2131428712;

    public static int tv_benefit_title = 2131428713;

    public static int tv_brand_more = 2131428714;

    public static int tv_call = 2131428715;

    public static int tv_card_promotion_title = 2131428716;

    public static int tv_card_promotion_view = 2131428717;

    public static int tv_cart_cnt = 2131428718;

    public static int tv_category_history = 2131428719;

    public static int tv_category_more = 2131428720;

    public static int tv_category_split = 2131428721;

    public static int tv_category_title = 2131428722;

    public static int tv_checkbox = 2131428723;

    public static int tv_checkbox_benefit = 2131428724;

    public static int tv_checkbox_benefit_fix = 2131428725;

    public static int tv_close_btn = 2131428726;

    public static int tv_cond = 2131428727;

    public static int tv_cur = 2131428728;

    public static int tv_dawn_delivery = 2131428729;

    public static int tv_dc_card_text = 2131428730;

    public static int tv_dc_price = 2131428731;

    public static int tv_dc_rate = 2131428732;

    public static int tv_delivery = 2131428733;

    public static int tv_dev_btn = 2131428734;

    public static int tv_direct = 2131428735;

    public static int tv_discount = 2131428736;

    public static int tv_domain = 2131428737;

    public static int tv_drawer_alcohol = 2131428738;

    public static int tv_drawer_alcohol_selected = 2131428739;

    public static int tv_drawer_benefit = 2131428740;

    public static int tv_drawer_benefit_selected = 2131428741;

    public static int tv_drawer_brand = 2131428742;

    public static int tv_drawer_brand_selected = 2131428743;

    public static int tv_drawer_category = 2131428744;

    public static int tv_drawer_category_selected = 2131428745;

    public static int tv_drawer_delivery = 2131428746;

    public static int tv_drawer_delivery_selected = 2131428747;

    public static int tv_drawer_partner = 2131428748;

    public static int tv_drawer_partner_selected = 2131428749;

    public static int tv_drawer_price = 2131428750;

    public static int tv_drawer_price_selected = 2131428751;

    public static int tv_drawer_research_selected = 2131428752;

    public static int tv_drawer_star = 2131428753;

    public static int tv_drawer_star_selected = 2131428754;

    public static int tv_empty = 2131428755;

    public static int tv_error_log = 2131428756;

    public static int tv_event_show = 2131428757;

    public static int tv_exp_card_promotion_sub_title = 2131428758;

    public static int tv_exp_card_promotion_title = 2131428759;

    public static int tv_exp_card_promotion_view = 2131428760;

    public static int tv_exp_notice_title = 2131428761;

    public static int tv_exp_popular_content_rank_date = 2131428762;

    public static int tv_exp_popular_search = 2131428763;

    public static int tv_filter_title = 2131428764;

    public static int tv_flag_card_dc = 2131428765;

    public static int tv_flag_event = 2131428766;

    public static int tv_footer = 2131428767;

    public static int tv_high_price = 2131428768;

    public static int tv_hot_keyword = 2131428769;

    public static int tv_info01 = 2131428770;

    public static int tv_info02 = 2131428771;

    public static int tv_info_txt = 2131428772;

    public static int tv_item_1_price = 2131428773;

    public static int tv_item_1_txt = 2131428774;

    public static int tv_item_2_price = 2131428775;

    public static int tv_item_2_txt = 2131428776;

    public static int tv_item_3_price = 2131428777;

    public static int tv_item_3_txt = 2131428778;

    public static int tv_item_card_promotion_sub_title = 2131428779;

    public static int tv_item_card_promotion_title = 2131428780;

    public static int tv_item_exp_card_promotion_sub_title = 2131428781;

    public static int tv_item_exp_card_promotion_title = 2131428782;

    public static int tv_item_exp_category_title = 2131428783;

    public static int tv_item_exp_popular_rank = 2131428784;

    public static int tv_item_exp_popular_rank_title = 2131428785;

    public static int tv_item_exp_top_rank = 2131428786;

    public static int tv_item_exp_top_rank_title = 2131428787;

    public static int tv_item_popular_rank = 2131428788;

    public static int tv_item_popular_rank_title = 2131428789;

    public static int tv_item_price = 2131428790;

    public static int tv_item_price_right = 2131428791;

    public static int tv_item_price_suffix = 2131428792;

    public static int tv_item_rental = 2131428793;

    public static int tv_item_sort2 = 2131428794;

    public static int tv_item_top_rank = 2131428795;

    public static int tv_item_top_rank_title = 2131428796;

    public static int tv_lion_selected = 2131428797;

    public static int tv_lion_total = 2131428798;

    public static int tv_low_price = 2131428799;

    public static int tv_message = 2131428800;

    public static int tv_nick_name = 2131428801;

    public static int tv_no_recently = 2131428802;

    public static int tv_notice_title = 2131428803;

    public static int tv_order_cnt = 2131428804;

    public static int tv_partner_more = 2131428805;

    public static int tv_popular_content_rank_date = 2131428806;

    public static int tv_popular_date = 2131428807;

    public static int tv_popular_item_name = 2131428808;

    public static int tv_popular_item_price = 2131428809;

    public static int tv_popular_item_title = 2131428810;

    public static int tv_popular_num = 2131428811;

    public static int tv_popular_number = 2131428812;

    public static int tv_popular_search = 2131428813;

    public static int tv_popular_tag = 2131428814;

    public static int tv_popular_text = 2131428815;

    public static int tv_popular_title = 2131428816;

    public static int tv_price = 2131428817;

    public static int tv_price_max = 2131428818;

    public static int tv_price_min = 2131428819;

    public static int tv_price_right = 2131428820;

    public static int tv_price_suffix = 2131428821;

    public static int tv_private = 2131428822;

    public static int tv_push_hint = 2131428823;

    public static int tv_push_hint_oval = 2131428824;

    public static int tv_push_login_hint = 2131428825;

    public static int tv_push_txt = 2131428826;

    public static int tv_radio = 2131428827;

    public static int tv_recently_all_del = 2131428828;

    public static int tv_recently_search_title = 2131428829;

    public static int tv_recom_msg = 2131428830;

    public static int tv_recommend = 2131428831;

    public static int tv_register_btn = 2131428832;

    public static int tv_related = 2131428833;

    public static int tv_rental = 2131428834;

    public static int tv_repurchase = 2131428835;

    public static int tv_result_item_title = 2131428836;

    public static int tv_review_detail = 2131428837;

    public static int tv_review_reg_dt = 2131428838;

    public static int tv_review_up = 2131428839;

    public static int tv_sales_cnt = 2131428840;

    public static int tv_sales_up = 2131428841;

    public static int tv_search = 2131428842;

    public static int tv_search_detail_relation = 2131428843;

    public static int tv_search_hint = 2131428844;

    public static int tv_search_item_cnt = 2131428845;

    public static int tv_search_item_filter = 2131428846;

    public static int tv_search_item_filter_cnt = 2131428847;

    public static int tv_search_item_price = 2131428848;

    public static int tv_search_item_price_right = 2131428849;

    public static int tv_search_item_price_suffix = 2131428850;

    public static int tv_search_item_rental = 2131428851;

    public static int tv_search_no_filter_item = 2131428852;

    public static int tv_search_result_item_title = 2131428853;

    public static int tv_search_result_null = 2131428854;

    public static int tv_search_result_sub_null = 2131428855;

    public static int tv_search_suggest = 2131428856;

    public static int tv_search_suggest_date = 2131428857;

    public static int tv_spinner = 2131428858;

    public static int tv_star_1 = 2131428859;

    public static int tv_star_2 = 2131428860;

    public static int tv_store_delivery = 2131428861;

    public static int tv_suggest_search_sub = 2131428862;

    public static int tv_suggest_search_title = 2131428863;

    public static int tv_tag = 2131428864;

    public static int tv_theme_name = 2131428865;

    public static int tv_time = 2131428866;

    public static int tv_time_txt = 2131428867;

    public static int tv_times = 2131428868;

    public static int tv_title = 2131428869;

    public static int tv_title_layout = 2131428870;

    public static int tv_today_send = 2131428871;

    public static int tv_tooltip_txt_container = 2131428872;

    public static int tv_top_center = 2131428873;

    public static int tv_top_count = 2131428874;

    public static int tv_top_left = 2131428875;

    public static int tv_top_theme_selected = 2131428876;

    public static int tv_top_theme_total = 2131428877;

    public static int tv_top_title = 2131428878;

    public static int tv_total = 2131428879;

    public static int tv_type = 2131428880;

    public static int tv_unit_display = 2131428881;

    public static int tv_view_replace = 2131428882;

    public static int tv_voice = 2131428883;

    public static int tv_voice_title = 2131428884;

    public static int txt_advice_talk = 2131428885;

    public static int update_msg = 2131428890;

    public static int use_edit = 2131428892;

    public static int v_cond = 2131428897;

    public static int v_dim = 2131428898;

    public static int v_division = 2131428899;

    public static int v_fake = 2131428900;

    public static int v_fake_lion = 2131428901;

    public static int v_flag = 2131428902;

    public static int v_hline = 2131428903;

    public static int v_line = 2131428904;

    public static int v_menu_navi_bar = 2131428905;

    public static int v_menu_status_bar = 2131428906;

    public static int v_private = 2131428907;

    public static int v_private_bottom = 2131428908;

    public static int v_private_top = 2131428909;

    public static int v_search_result_bottom_line = 2131428910;

    public static int v_search_result_null = 2131428911;

    public static int v_status_bar = 2131428912;

    public static int v_suggest_division = 2131428913;

    public static int view_barcode = 2131428916;

    public static int view_bottom_line = 2131428917;

    public static int view_brand = 2131428918;

    public static int view_cnt = 2131428919;

    public static int view_line = 2131428920;

    public static int view_partner = 2131428922;

    public static int view_replace = 2131428923;

    public static int view_tooltip = 2131428924;

    public static int view_top = 2131428925;

    public static int view_voice = 2131428929;

    public static int view_voice_lottie = 2131428930;

    public static int vp2_contents = 2131428935;

    public static int vp2_exp_popular_search = 2131428936;

    public static int vp2_popular_search = 2131428937;

    public static int vp2_simplus = 2131428938;

    public static int vp_promotion = 2131428939;

    public static int wine_element_layout = 2131428945;

    public static int zxing_barcode_scanner = 2131428953;

    public static int zxing_barcode_surface = 2131428954;

    public static int zxing_viewfinder_view = 2131428964;

    private id() {}
  }

  public static final class layout {
    public static int activity_base_menu = 2131623964;

    public static int activity_base_top = 2131623965;

    public static int activity_custom_zxing = 2131623967;

    public static int activity_empty = 2131623969;

    public static int activity_error = 2131623970;

    public static int activity_hidden = 2131623971;

    public static int activity_intro = 2131623972;

    public static int activity_main = 2131623973;

    public static int activity_pager_list = 2131623975;

    public static int activity_push = 2131623976;

    public static int activity_search = 2131623977;

    public static int activity_search_result = 2131623978;

    public static int activity_second_webview = 2131623979;

    public static int activity_service_delay = 2131623980;

    public static int activity_settings = 2131623981;

    public static int activity_voice_reco_search = 2131623982;

    public static int activity_webview = 2131623983;

    public static int ai_review_item = 2131623984;

    public static int all_menu_item = 2131623985;

    public static int chatbot_webview = 2131623988;

    public static int common_empty_line = 2131624019;

    public static int common_footer = 2131624020;

    public static int common_footer_item = 2131624021;

    public static int common_nodata = 2131624022;

    public static int common_normal_tab = 2131624023;

    public static int common_top = 2131624024;

    public static int common_top_btn = 2131624025;

    public static int common_unit_benefit = 2131624026;

    public static int common_unit_sticker_event = 2131624027;

    public static int custom_fcm = 2131624029;

    public static int custom_fcm_big = 2131624030;

    public static int custom_toast_base_layout = 2131624031;

    public static int custom_toast_layout = 2131624032;

    public static int custom_zxing_scanner = 2131624033;

    public static int dialog_address_register = 2131624055;

    public static int dialog_ai_review = 2131624056;

    public static int dialog_coach_mark = 2131624057;

    public static int dialog_default = 2131624058;

    public static int dialog_fingerprint = 2131624059;

    public static int dialog_finish = 2131624060;

    public static int dialog_full = 2131624061;

    public static int dialog_main = 2131624062;

    public static int dialog_main_bottom = 2131624063;

    public static int dialog_main_exp_address_change = 2131624064;

    public static int dialog_main_exp_bottom = 2131624065;

    public static int dialog_permission = 2131624066;

    public static int dialog_product_unit_tip = 2131624067;

    public static int dialog_push = 2131624068;

    public static int dialog_search_result = 2131624069;

    public static int empty_list = 2131624071;

    public static int ex_footer = 2131624072;

    public static int ex_header = 2131624073;

    public static int ex_item = 2131624074;

    public static int express_store_info_popup = 2131624075;

    public static int filter_navigation_drawer = 2131624076;

    public static int fragment_ex = 2131624079;

    public static int fragment_main_home = 2131624080;

    public static int fragment_main_home_first = 2131624081;

    public static int fragment_main_webview = 2131624082;

    public static int fragment_tutorial = 2131624083;

    public static int header1_item_recycler = 2131624084;

    public static int header2_item_recycler = 2131624085;

    public static int hidden_optimize_layout = 2131624086;

    public static int item_attribute_btn = 2131624089;

    public static int item_attribute_layout = 2131624090;

    public static int item_attribute_tag = 2131624091;

    public static int item_attribute_title = 2131624092;

    public static int item_card_promotion = 2131624093;

    public static int item_category_history_list = 2131624094;

    public static int item_category_list = 2131624095;

    public static int item_custom_snack_bar = 2131624096;

    public static int item_dialog_main_exp_address_change = 2131624097;

    public static int item_express_card_promotion = 2131624098;

    public static int item_express_category = 2131624099;

    public static int item_express_lower_theme_section = 2131624100;

    public static int item_express_popular_rank = 2131624101;

    public static int item_express_top_popular_search = 2131624102;

    public static int item_express_top_theme_item = 2131624103;

    public static int item_express_top_theme_ttbb = 2131624104;

    public static int item_express_top_theme_ttbc = 2131624105;

    public static int item_filter_attribute = 2131624106;

    public static int item_filter_attribute_clr = 2131624107;

    public static int item_filter_attribute_img = 2131624108;

    public static int item_filter_check_list = 2131624109;

    public static int item_filter_radio_list = 2131624110;

    public static int item_hyper_home_theme_section = 2131624111;

    public static int item_hyper_popular_tag = 2131624112;

    public static int item_moloco_multi = 2131624113;

    public static int item_popular_rank = 2131624114;

    public static int item_recycler = 2131624115;

    public static int item_search_ad_banner = 2131624116;

    public static int item_search_hot_keyword = 2131624117;

    public static int item_search_image_spinner = 2131624118;

    public static int item_search_item_filter_list = 2131624119;

    public static int item_search_popular = 2131624120;

    public static int item_search_popular_item = 2131624121;

    public static int item_search_result_header = 2131624122;

    public static int item_search_result_promotion = 2131624123;

    public static int item_search_result_recommend_header = 2131624124;

    public static int item_search_result_recommend_more_layout = 2131624125;

    public static int item_search_result_relation = 2131624126;

    public static int item_search_result_spinner_sort = 2131624127;

    public static int item_search_result_tag = 2131624128;

    public static int item_search_suggest = 2131624129;

    public static int item_search_tag = 2131624130;

    public static int item_top_popular = 2131624131;

    public static int item_view_base_type = 2131624132;

    public static int item_view_ex_type = 2131624133;

    public static int item_view_multiple_type = 2131624134;

    public static int item_view_top_theme_multiple_type = 2131624135;

    public static int item_view_top_theme_single_type = 2131624136;

    public static int item_wine_category = 2131624137;

    public static int item_wine_category_flexbox = 2131624138;

    public static int item_wine_element = 2131624139;

    public static int layout_search_item_tooltip = 2131624140;

    public static int loading = 2131624200;

    public static int main_bottom_dialog_item = 2131624201;

    public static int main_bottom_exp_dialog_item = 2131624202;

    public static int main_custom_fix_tab = 2131624203;

    public static int main_custom_lion_tab = 2131624204;

    public static int main_custom_tab = 2131624205;

    public static int main_express_on_boarding_section_item = 2131624206;

    public static int main_home_card_promotion_section = 2131624207;

    public static int main_home_express_card_promotion_section = 2131624208;

    public static int main_home_express_category_section = 2131624209;

    public static int main_home_express_favorite_section = 2131624210;

    public static int main_home_express_line_pager_header = 2131624211;

    public static int main_home_express_line_pager_header_item = 2131624212;

    public static int main_home_express_lower_theme_header = 2131624213;

    public static int main_home_express_lower_theme_tab_header = 2131624214;

    public static int main_home_express_notice_section = 2131624215;

    public static int main_home_express_popular_section = 2131624216;

    public static int main_home_express_store_info_item = 2131624217;

    public static int main_home_express_top_theme_item_section = 2131624218;

    public static int main_home_express_top_theme_section = 2131624219;

    public static int main_home_first_ai_review_item_section = 2131624220;

    public static int main_home_first_ai_review_section = 2131624221;

    public static int main_home_first_banner_header = 2131624222;

    public static int main_home_first_fix_item_section = 2131624223;

    public static int main_home_first_fix_section = 2131624224;

    public static int main_home_first_item_cond = 2131624225;

    public static int main_home_first_item_cond_new = 2131624226;

    public static int main_home_first_item_cond_today = 2131624227;

    public static int main_home_first_item_cond_today_new = 2131624228;

    public static int main_home_first_item_tag = 2131624229;

    public static int main_home_first_item_tag_new = 2131624230;

    public static int main_home_first_lion_footer = 2131624231;

    public static int main_home_first_lion_header = 2131624232;

    public static int main_home_first_lion_item_section = 2131624233;

    public static int main_home_first_lion_sticky = 2131624234;

    public static int main_home_first_marketing_banner_pager_header = 2131624235;

    public static int main_home_first_marketing_banner_pager_header_item = 2131624236;

    public static int main_home_first_notice_header = 2131624237;

    public static int main_home_first_pager_header = 2131624238;

    public static int main_home_first_pager_header_item = 2131624239;

    public static int main_home_first_private_header = 2131624240;

    public static int main_home_first_private_item_more_header = 2131624241;

    public static int main_home_first_quick_banner_header = 2131624242;

    public static int main_home_first_quick_header = 2131624243;

    public static int main_home_first_quick_header_item = 2131624244;

    public static int main_home_first_recom_header = 2131624245;

    public static int main_home_first_simplus_item_section = 2131624246;

    public static int main_home_first_simplus_section = 2131624247;

    public static int main_home_first_simplus_view_pager_item_section = 2131624248;

    public static int main_home_first_sticky_header = 2131624249;

    public static int main_home_first_time_header = 2131624250;

    public static int main_home_first_time_header_item = 2131624251;

    public static int main_home_store_info_header_item = 2131624252;

    public static int main_sub_custom_tab = 2131624253;

    public static int moloco_ad_info_popup = 2131624268;

    public static int moloco_main_header = 2131624269;

    public static int moloco_search_header = 2131624270;

    public static int pager_list_item = 2131624316;

    public static int popular_section = 2131624317;

    public static int product_item_new = 2131624318;

    public static int product_single_item_new = 2131624319;

    public static int push_footer = 2131624320;

    public static int push_header = 2131624321;

    public static int push_item = 2131624322;

    public static int search_ad_banner = 2131624323;

    public static int search_hot_keyword_header = 2131624324;

    public static int search_no_result_header = 2131624325;

    public static int search_no_result_item_title_header = 2131624326;

    public static int search_popular_header = 2131624327;

    public static int search_popular_item = 2131624328;

    public static int search_popular_tag_header = 2131624329;

    public static int search_promotion_header = 2131624330;

    public static int search_resent_keyword_exp_header = 2131624331;

    public static int search_resent_keyword_header = 2131624332;

    public static int search_result_order_product = 2131624333;

    public static int search_result_order_product_item_new = 2131624334;

    public static int search_result_order_product_single_item_new = 2131624335;

    public static int selected_menu = 2131624339;

    public static int simplus_item = 2131624340;

    public static int top_attribute_filter_btn = 2131624358;

    public static int top_attribute_filter_list_item = 2131624359;

    public static int transparent_webview = 2131624360;

    public static int update_push = 2131624361;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_menu = 2131689472;

    private menu() {}
  }

  public static final class mipmap {
    public static int icon_launcher = 2131755010;

    public static int icon_launcher_event = 2131755011;

    private mipmap() {}
  }

  public static final class raw {
    public static int amplifyconfiguration_prd = 2131951617;

    public static int awsconfiguration = 2131951618;

    public static int awsconfiguration_prd = 2131951619;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 2132017181;

    public static int com_crashlytics_android_build_id = 2132017198;

    public static int default_notification_channel_id = 2132017232;

    public static int default_notification_channel_name = 2132017233;

    public static int default_web_client_id = 2132017234;

    public static int empty = 2132017237;

    public static int express_card_promotion_sub_title = 2132017242;

    public static int express_card_promotion_title = 2132017243;

    public static int express_notice = 2132017244;

    public static int express_popular_search = 2132017245;

    public static int firebase_database_url = 2132017273;

    public static int gcm_defaultSenderId = 2132017274;

    public static int google_api_key = 2132017276;

    public static int google_app_id = 2132017277;

    public static int google_crash_reporting_api_key = 2132017278;

    public static int google_storage_bucket = 2132017279;

    public static int initialize_error_msg = 2132017282;

    public static int kakao_app_key = 2132017287;

    public static int main_page_selected = 2132017328;

    public static int project_id = 2132017402;

    public static int push_snack_bar_msg = 2132017403;

    public static int push_snack_cancel = 2132017404;

    public static int quick_banner_title = 2132017405;

    public static int str_add_cart_type_01_msg_mart = 2132017416;

    public static int str_add_cart_type_01_msg_mart_rsv = 2132017417;

    public static int str_login = 2132017418;

    public static int str_logout = 2132017419;

    public static int str_no_item = 2132017420;

    public static int str_out_of_date = 2132017421;

    public static int str_tooltip = 2132017422;

    public static int str_updated = 2132017423;

    public static int str_won_per_unit = 2132017424;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2132082697;

    public static int CoachMarkDialog = 2132083109;

    public static int CustomBottomSheetDialog = 2132083110;

    public static int FixStyleTab = 2132083113;

    public static int FixStyleTabText = 2132083114;

    public static int IntroTheme = 2132083115;

    public static int LionStyleTab = 2132083116;

    public static int LionStyleTabText = 2132083117;

    public static int SearchResultBottomSheetDialog = 2132083160;

    public static int SplashBeforeTheme = 2132083182;

    public static int SplashTheme = 2132083183;

    public static int StyleSwitchButton = 2132083184;

    public static int StyleTab = 2132083185;

    public static int StyleTabText = 2132083186;

    public static int TransTheme = 2132083455;

    public static int TransparentActivity = 2132083456;

    public static int VoiceTheme = 2132083458;

    public static int boldStyle = 2132083733;

    private style() {}
  }

  public static final class styleable {
    public static int AndroidTagView_container_background_color = 0;

    public static int AndroidTagView_container_border_color = 1;

    public static int AndroidTagView_container_border_radius = 2;

    public static int AndroidTagView_container_border_width = 3;

    public static int AndroidTagView_container_drag_sensitivity = 4;

    public static int AndroidTagView_container_enable_drag = 5;

    public static int AndroidTagView_container_gravity = 6;

    public static int AndroidTagView_container_max_lines = 7;

    public static int AndroidTagView_horizontal_interval = 8;

    public static int AndroidTagView_tag_background = 9;

    public static int AndroidTagView_tag_background_color = 10;

    public static int AndroidTagView_tag_bd_distance = 11;

    public static int AndroidTagView_tag_border_color = 12;

    public static int AndroidTagView_tag_border_width = 13;

    public static int AndroidTagView_tag_clickable = 14;

    public static int AndroidTagView_tag_corner_radius = 15;

    public static int AndroidTagView_tag_cross_area_padding = 16;

    public static int AndroidTagView_tag_cross_color = 17;

    public static int AndroidTagView_tag_cross_line_width = 18;

    public static int AndroidTagView_tag_cross_width = 19;

    public static int AndroidTagView_tag_enable_cross = 20;

    public static int AndroidTagView_tag_horizontal_padding = 21;

    public static int AndroidTagView_tag_max_length = 22;

    public static int AndroidTagView_tag_ripple_alpha = 23;

    public static int AndroidTagView_tag_ripple_color = 24;

    public static int AndroidTagView_tag_ripple_duration = 25;

    public static int AndroidTagView_tag_selectable = 26;

    public static int AndroidTagView_tag_support_letters_rlt = 27;

    public static int AndroidTagView_tag_text_color = 28;

    public static int AndroidTagView_tag_text_direction = 29;

    public static int AndroidTagView_tag_text_size = 30;

    public static int AndroidTagView_tag_theme = 31;

    public static int AndroidTagView_tag_vertical_padding = 32;

    public static int AndroidTagView_vertical_interval = 33;

    public static int MeowBottomNavigation_mbn_backgroundBottomColor = 0;

    public static int MeowBottomNavigation_mbn_circleColor = 1;

    public static int MeowBottomNavigation_mbn_countBackgroundColor = 2;

    public static int MeowBottomNavigation_mbn_countTextColor = 3;

    public static int MeowBottomNavigation_mbn_countTypeface = 4;

    public static int MeowBottomNavigation_mbn_defaultIconColor = 5;

    public static int MeowBottomNavigation_mbn_hasAnimation = 6;

    public static int MeowBottomNavigation_mbn_rippleColor = 7;

    public static int MeowBottomNavigation_mbn_selectedIconColor = 8;

    public static int MeowBottomNavigation_mbn_shadowColor = 9;

    public static int SpannedGridLayoutManager_android_orientation = 0;

    public static int SpannedGridLayoutManager_aspectRatio = 1;

    public static int SpannedGridLayoutManager_spanCount = 2;

    public static int[] AndroidTagView = { 2130968818, 2130968819, 2130968820,
            2130968821, 2130968822, 2130968823, 2130968824, 2130968825,
            2130969109, 2130969651, 2130969652, 2130969653, 2130969654,
            2130969655, 2130969656, 2130969657, 2130969658, 2130969659,
            2130969660, 2130969661, 2130969662, 2130969663, 2130969664,
            2130969665, 2130969666, 2130969667, 2130969668, 2130969669,
            2130969670, 2130969671, 2130969672, 2130969673, 2130969674,
            2130969791 };

    public static int[] MeowBottomNavigation = { 2130969362, 2130969363,
            2130969364, 2130969365, 2130969366, 2130969367, 2130969368,
            2130969369, 2130969370, 2130969371 };

    public static int[] SpannedGridLayoutManager = { 16842948, 2130968636,
            2130969583 };

    private styleable() {}
  }

  public static final class xml {
    public static int file_paths = 2132279298;

    public static int network_security_config = 2132279301;

    private xml() {}
  }
}
