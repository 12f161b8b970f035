package com.melleria.sud;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int audio_bottomview_anim_enter=0x7f01000d;

    public static final int audio_bottomview_anim_exit=0x7f01000e;

    public static final int topview_anim_enter=0x7f010050;

    public static final int topview_anim_exit=0x7f010051;
  }

  public static final class attr {
    private attr() {}

    public static final int mtv_drawMask=0x7f0404ae;

    public static final int riv_border_color=0x7f040529;

    public static final int riv_border_width=0x7f04052a;

    public static final int riv_corner_radius=0x7f04052b;

    public static final int riv_corner_radius_bottom_left=0x7f04052c;

    public static final int riv_corner_radius_bottom_right=0x7f04052d;

    public static final int riv_corner_radius_top_left=0x7f04052e;

    public static final int riv_corner_radius_top_right=0x7f04052f;

    public static final int riv_mutate_background=0x7f040530;

    public static final int riv_oval=0x7f040531;

    public static final int riv_square=0x7f040532;

    public static final int riv_tile_mode=0x7f040533;

    public static final int riv_tile_mode_x=0x7f040534;

    public static final int riv_tile_mode_y=0x7f040535;
  }

  public static final class color {
    private color() {}

    public static final int black=0x7f060039;

    public static final int c_000000=0x7f060076;

    public static final int c_1a1a1a=0x7f060077;

    public static final int c_33ffffff=0x7f060078;

    public static final int c_39bdff=0x7f060079;

    public static final int c_66a067=0x7f06007a;

    public static final int c_8a8a8e=0x7f06007b;

    public static final int c_999999=0x7f06007c;

    public static final int c_99ffffff=0x7f06007d;

    public static final int c_aaaaaa=0x7f06007e;

    public static final int c_b3262732=0x7f06007f;

    public static final int c_c6c6c6=0x7f060080;

    public static final int c_dddddd=0x7f060081;

    public static final int c_ddf5d9=0x7f060082;

    public static final int c_e8c958=0x7f060083;

    public static final int c_f2f2f2=0x7f060084;

    public static final int c_f5f5f5=0x7f060085;

    public static final int c_f5f6fb=0x7f060086;

    public static final int c_ff2959=0x7f060087;

    public static final int c_ffcc40=0x7f060088;

    public static final int c_ffce45=0x7f060089;

    public static final int c_ffce76=0x7f06008a;

    public static final int c_ffd620=0x7f06008b;

    public static final int c_ffffff=0x7f06008c;

    public static final int primary=0x7f0604b6;

    public static final int purple_200=0x7f0604c5;

    public static final int purple_500=0x7f0604c9;

    public static final int purple_700=0x7f0604cb;

    public static final int teal_200=0x7f060593;

    public static final int teal_700=0x7f060599;

    public static final int transparent=0x7f0605aa;

    public static final int white=0x7f0605d9;
  }

  public static final class dimen {
    private dimen() {}

    public static final int fab_margin=0x7f070587;
  }

  public static final class drawable {
    private drawable() {}

    public static final int common_shape_dialog_bg=0x7f080167;

    public static final int dice=0x7f080184;

    public static final int ic_clear_content=0x7f08034f;

    public static final int ic_close_game=0x7f080352;

    public static final int ic_dialog_close=0x7f08035b;

    public static final int ic_dice=0x7f08035c;

    public static final int ic_gift=0x7f080376;

    public static final int ic_mic_closed=0x7f0803a1;

    public static final int ic_mic_opened=0x7f0803a3;

    public static final int ic_right_arrow=0x7f0803d9;

    public static final int ic_room_close=0x7f0803da;

    public static final int ic_room_more=0x7f0803db;

    public static final int ic_room_top_mask=0x7f0803dc;

    public static final int ic_select_game_arrow=0x7f0803e6;

    public static final int loading_progress_bottom=0x7f08042c;

    public static final int loading_progress_yellow=0x7f08042d;

    public static final int ludo=0x7f080433;

    public static final int shape_content_bg=0x7f08056a;

    public static final int shape_room_top_btn_bg=0x7f08056c;

    public static final int shape_round_66dbdeec=0x7f08056d;

    public static final int shape_white_top_round=0x7f080570;
  }

  public static final class id {
    private id() {}

    public static final int clamp=0x7f0a0273;

    public static final int close_screen_btn=0x7f0a0289;

    public static final int container_exit=0x7f0a02d8;

    public static final int end_container=0x7f0a03d6;

    public static final int game_container=0x7f0a04c1;

    public static final int imageView=0x7f0a0571;

    public static final int imageView2=0x7f0a0572;

    public static final int item_game_mode_iv_icon=0x7f0a05e3;

    public static final int item_game_mode_tv_gameing=0x7f0a05e4;

    public static final int item_game_mode_tv_name=0x7f0a05e5;

    public static final int iv_icon=0x7f0a0601;

    public static final int iv_mic_state=0x7f0a0605;

    public static final int left_container=0x7f0a065b;

    public static final int loading_screen=0x7f0a0702;

    public static final int mirror=0x7f0a07a7;

    public static final int recycler_view=0x7f0a09d3;

    public static final int repeat=0x7f0a09f5;

    public static final int right_container=0x7f0a0a23;

    public static final int room_bottom_view=0x7f0a0a31;

    public static final int start_barrier=0x7f0a0b31;

    public static final int textView=0x7f0a0bf8;

    public static final int top_container_select_game=0x7f0a0cce;

    public static final int top_iv_more=0x7f0a0cd1;

    public static final int top_tv_name=0x7f0a0cda;

    public static final int top_tv_room_id=0x7f0a0cdb;

    public static final int top_tv_select_game=0x7f0a0cdc;

    public static final int tv_input=0x7f0a0d1b;

    public static final int tv_left=0x7f0a0d1c;

    public static final int tv_name=0x7f0a0d24;

    public static final int tv_right=0x7f0a0d33;

    public static final int tv_title=0x7f0a0d3a;

    public static final int video_call_button=0x7f0a0dd8;

    public static final int view_arrow=0x7f0a0e02;

    public static final int view_gift=0x7f0a0e09;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_game=0x7f0d003b;

    public static final int dialog_game_mode=0x7f0d00ef;

    public static final int dialog_room_more=0x7f0d00f1;

    public static final int dialog_simple_choose=0x7f0d00f2;

    public static final int game_loading_layout=0x7f0d0160;

    public static final int item_empty=0x7f0d0180;

    public static final int item_game_mode=0x7f0d0182;

    public static final int item_home_game=0x7f0d0184;

    public static final int view_game_mode_head=0x7f0d02d4;

    public static final int view_game_room_bottom=0x7f0d02d5;

    public static final int view_game_room_top=0x7f0d02d6;
  }

  public static final class string {
    private string() {}

    public static final int app_name=0x7f13003b;

    public static final int audio_chat_hint=0x7f130051;

    public static final int audio_gameing=0x7f130052;

    public static final int cancel=0x7f1300b0;

    public static final int close_game=0x7f1300e7;

    public static final int common_camera=0x7f130108;

    public static final int common_correlation=0x7f130109;

    public static final int common_go_setting=0x7f13010a;

    public static final int common_phone=0x7f13011b;

    public static final int common_record_audio=0x7f13011c;

    public static final int common_setting_permission_info=0x7f13011d;

    public static final int common_storage=0x7f130120;

    public static final int confirm=0x7f130124;

    public static final int enter=0x7f130166;

    public static final int exit_room=0x7f130177;

    public static final int loading_please_wait_for_a_moment=0x7f130236;

    public static final int main_top_title=0x7f13025e;

    public static final int main_top_url=0x7f13025f;

    public static final int net_error_hint=0x7f1302e0;

    public static final int room_name=0x7f13039a;

    public static final int room_number=0x7f13039b;

    public static final int select_game=0x7f1303b5;
  }

  public static final class style {
    private style() {}

    public static final int BottomToTopAnim=0x7f14012e;

    public static final int TopToBottomAnim=0x7f1403a4;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] MarqueeTextView={
      0x7f0404ae
    };

    public static final int MarqueeTextView_mtv_drawMask=0;

    public static final int[] RoundedImageView={
      0x0101011d, 0x7f040529, 0x7f04052a, 0x7f04052b,
      0x7f04052c, 0x7f04052d, 0x7f04052e, 0x7f04052f,
      0x7f040530, 0x7f040531, 0x7f040532, 0x7f040533,
      0x7f040534, 0x7f040535
    };

    public static final int RoundedImageView_android_scaleType=0;

    public static final int RoundedImageView_riv_border_color=1;

    public static final int RoundedImageView_riv_border_width=2;

    public static final int RoundedImageView_riv_corner_radius=3;

    public static final int RoundedImageView_riv_corner_radius_bottom_left=4;

    public static final int RoundedImageView_riv_corner_radius_bottom_right=5;

    public static final int RoundedImageView_riv_corner_radius_top_left=6;

    public static final int RoundedImageView_riv_corner_radius_top_right=7;

    public static final int RoundedImageView_riv_mutate_background=8;

    public static final int RoundedImageView_riv_oval=9;

    public static final int RoundedImageView_riv_square=10;

    public static final int RoundedImageView_riv_tile_mode=11;

    public static final int RoundedImageView_riv_tile_mode_x=12;

    public static final int RoundedImageView_riv_tile_mode_y=13;
  }
}
