package com.cylatra.obbdownloader;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {}
        public static final int bg=0x7f060056;
        public static final int notify_panel_notification_icon_bg=0x7f060103;
    }

    public static final class id {
        private id() {}
        public static final int appIcon=0x7f07001f;
        public static final int approveCellular=0x7f070020;
        public static final int buttonRow=0x7f07002e;
        public static final int cancelButton=0x7f07002f;
        public static final int description=0x7f070049;
        public static final int downloaderDashboard=0x7f07004e;
        public static final int notificationLayout=0x7f0700ba;
        public static final int pauseButton=0x7f0700c3;
        public static final int progressAsFraction=0x7f0700c6;
        public static final int progressAsPercentage=0x7f0700c7;
        public static final int progressAverageSpeed=0x7f0700c8;
        public static final int progressBar=0x7f0700c9;
        public static final int progressTimeRemaining=0x7f0700ca;
        public static final int progress_bar=0x7f0700cb;
        public static final int progress_bar_frame=0x7f0700cc;
        public static final int progress_text=0x7f0700d0;
        public static final int resumeOverCellular=0x7f0700d2;
        public static final int statusText=0x7f0700f8;
        public static final int textPausedParagraph1=0x7f070100;
        public static final int textPausedParagraph2=0x7f070101;
        public static final int time_remaining=0x7f070105;
        public static final int title=0x7f070106;
        public static final int wifiSettingsButton=0x7f07011b;
    }

    public static final class layout {
        private layout() {}
        public static final int main=0x7f09002a;
        public static final int status_bar_ongoing_event_progress_bar=0x7f090045;
    }

    public static final class string {
        private string() {}
        public static final int kilobytes_per_second=0x7f0b012a;
        public static final int notification_download_complete=0x7f0b014c;
        public static final int notification_download_failed=0x7f0b014d;
        public static final int state_completed=0x7f0b017a;
        public static final int state_connecting=0x7f0b017b;
        public static final int state_downloading=0x7f0b017c;
        public static final int state_failed=0x7f0b017d;
        public static final int state_failed_cancelled=0x7f0b017e;
        public static final int state_failed_fetching_url=0x7f0b017f;
        public static final int state_failed_sdcard_full=0x7f0b0180;
        public static final int state_failed_unlicensed=0x7f0b0181;
        public static final int state_fetching_url=0x7f0b0182;
        public static final int state_idle=0x7f0b0183;
        public static final int state_paused_by_request=0x7f0b0184;
        public static final int state_paused_network_setup_failure=0x7f0b0185;
        public static final int state_paused_network_unavailable=0x7f0b0186;
        public static final int state_paused_roaming=0x7f0b0187;
        public static final int state_paused_sdcard_unavailable=0x7f0b0188;
        public static final int state_paused_wifi_disabled=0x7f0b0189;
        public static final int state_paused_wifi_unavailable=0x7f0b018a;
        public static final int state_unknown=0x7f0b018b;
        public static final int text_button_cancel=0x7f0b018d;
        public static final int text_button_cancel_verify=0x7f0b018e;
        public static final int text_button_pause=0x7f0b018f;
        public static final int text_button_resume=0x7f0b0190;
        public static final int text_button_resume_cellular=0x7f0b0191;
        public static final int text_button_wifi_settings=0x7f0b0192;
        public static final int text_paused_cellular=0x7f0b0193;
        public static final int text_paused_cellular_2=0x7f0b0194;
        public static final int text_validation_complete=0x7f0b0195;
        public static final int text_validation_failed=0x7f0b0196;
        public static final int text_verifying_download=0x7f0b0197;
        public static final int time_remaining=0x7f0b0198;
        public static final int time_remaining_notification=0x7f0b0199;
    }

    public static final class style {
        private style() {}
        public static final int ButtonBackground=0x7f0c00a8;
        public static final int NotificationText=0x7f0c00c1;
        public static final int NotificationTextSecondary=0x7f0c00c2;
        public static final int NotificationTextShadow=0x7f0c00c3;
        public static final int NotificationTitle=0x7f0c00c4;
    }
}
