package com.huawei.android.hms.push;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int upsdkDlDialog = 0x7f1102db;

        private style() {
        }
    }

    public static final class string {
        public static final int connect_server_fail_prompt_toast = 0x7f100074;
        public static final int getting_message_fail_prompt_toast = 0x7f1000a9;
        public static final int hms_abort = 0x7f1000b2;
        public static final int hms_abort_message = 0x7f1000b3;
        public static final int hms_bindfaildlg_message = 0x7f1000b4;
        public static final int hms_bindfaildlg_title = 0x7f1000b5;
        public static final int hms_cancel = 0x7f1000b6;
        public static final int hms_check_failure = 0x7f1000b7;
        public static final int hms_check_no_update = 0x7f1000b8;
        public static final int hms_checking = 0x7f1000b9;
        public static final int hms_confirm = 0x7f1000ba;
        public static final int hms_download_failure = 0x7f1000bb;
        public static final int hms_download_no_space = 0x7f1000bc;
        public static final int hms_download_retry = 0x7f1000bd;
        public static final int hms_downloading = 0x7f1000be;
        public static final int hms_downloading_loading = 0x7f1000bf;
        public static final int hms_downloading_new = 0x7f1000c0;
        public static final int hms_gamebox_name = 0x7f1000c1;
        public static final int hms_install = 0x7f1000c2;
        public static final int hms_install_message = 0x7f1000c3;
        public static final int hms_push_channel = 0x7f1000c4;
        public static final int hms_retry = 0x7f1000c5;
        public static final int hms_update = 0x7f1000c6;
        public static final int hms_update_message = 0x7f1000c7;
        public static final int hms_update_message_new = 0x7f1000c8;
        public static final int hms_update_title = 0x7f1000c9;
        public static final int no_available_network_prompt_toast = 0x7f100127;
        public static final int third_app_dl_cancel_download_prompt_ex = 0x7f10019f;
        public static final int third_app_dl_install_failed = 0x7f1001a0;
        public static final int third_app_dl_sure_cancel_download = 0x7f1001a1;
        public static final int upsdk_app_dl_installing = 0x7f1001b3;
        public static final int upsdk_app_download_info_new = 0x7f1001b4;
        public static final int upsdk_app_size = 0x7f1001b5;
        public static final int upsdk_app_version = 0x7f1001b6;
        public static final int upsdk_cancel = 0x7f1001b7;
        public static final int upsdk_checking_update_prompt = 0x7f1001b8;
        public static final int upsdk_choice_update = 0x7f1001b9;
        public static final int upsdk_detail = 0x7f1001ba;
        public static final int upsdk_install = 0x7f1001bb;
        public static final int upsdk_ota_app_name = 0x7f1001bc;
        public static final int upsdk_ota_cancel = 0x7f1001bd;
        public static final int upsdk_ota_force_cancel_new = 0x7f1001be;
        public static final int upsdk_ota_notify_updatebtn = 0x7f1001bf;
        public static final int upsdk_ota_title = 0x7f1001c0;
        public static final int upsdk_update_check_no_new_version = 0x7f1001c1;
        public static final int upsdk_updating = 0x7f1001c2;

        private string() {
        }
    }

    public static final class layout {
        public static final int hms_download_progress = 0x7f0c00f4;
        public static final int hwpush_buttons_layout = 0x7f0c00f5;
        public static final int hwpush_icons_layout = 0x7f0c00f6;
        public static final int hwpush_layout2 = 0x7f0c00f7;
        public static final int hwpush_layout4 = 0x7f0c00f8;
        public static final int hwpush_layout7 = 0x7f0c00f9;
        public static final int hwpush_layout8 = 0x7f0c00fa;
        public static final int upsdk_app_dl_progress_dialog = 0x7f0c0197;
        public static final int upsdk_ota_update_view = 0x7f0c0198;

        private layout() {
        }
    }

    public static final class id {
        public static final int action = 0x7f09003d;
        public static final int appsize_textview = 0x7f090060;
        public static final int big_pic = 0x7f090072;
        public static final int cancel_imageview = 0x7f090099;
        public static final int content_layout = 0x7f0900fa;
        public static final int content_textview = 0x7f0900fb;
        public static final int divider = 0x7f090117;
        public static final int download_info_progress = 0x7f090118;
        public static final int hms_message_text = 0x7f090193;
        public static final int hms_progress_bar = 0x7f090194;
        public static final int hms_progress_text = 0x7f090195;
        public static final int icon = 0x7f09019e;
        public static final int line1 = 0x7f0902ac;
        public static final int line3 = 0x7f0902ad;
        public static final int linear_buttons = 0x7f0902b0;
        public static final int linear_icons = 0x7f0902b1;
        public static final int name = 0x7f09035d;
        public static final int name_layout = 0x7f09035e;
        public static final int name_textview = 0x7f09035f;
        public static final int right_btn = 0x7f0903df;
        public static final int size = 0x7f090446;
        public static final int size_layout = 0x7f090447;
        public static final int small_btn = 0x7f09044b;
        public static final int smallicon = 0x7f09044c;
        public static final int status_bar_latest_event_content = 0x7f090469;
        public static final int text = 0x7f0904a1;
        public static final int third_app_dl_progress_text = 0x7f0904b0;
        public static final int third_app_dl_progressbar = 0x7f0904b1;
        public static final int third_app_warn_text = 0x7f0904b2;
        public static final int title = 0x7f0904b5;
        public static final int version = 0x7f090644;
        public static final int version_layout = 0x7f090645;
        public static final int version_textview = 0x7f090646;

        private id() {
        }
    }

    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 0x7f0802c7;
        public static final int upsdk_cancel_normal = 0x7f0802c8;
        public static final int upsdk_cancel_pressed = 0x7f0802c9;
        public static final int upsdk_third_download_bg = 0x7f0802ca;
        public static final int upsdk_update_all_button = 0x7f0802cb;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int upsdk_dialog_content_size = 0x7f070315;
        public static final int upsdk_dialog_subtitle_size = 0x7f070316;

        private dimen() {
        }
    }

    public static final class color {
        public static final int upsdk_black = 0x7f060137;
        public static final int upsdk_blue_text_007dff = 0x7f060138;
        public static final int upsdk_category_button_select_pressed = 0x7f060139;
        public static final int upsdk_white = 0x7f06013a;

        private color() {
        }
    }
}
