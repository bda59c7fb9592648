// Stand-in for JVerification's cn.jiguang.verifysdk.api.JVerifyUIConfig (the SDK is not served): the
// look of the one-tap sign-in page, made with its Builder. The stand-in sign-in service shows no page,
// so it only keeps these values.
package cn.jiguang.verifysdk.api;

public class JVerifyUIConfig {
    final String navText;
    final int navColor;
    final int navTextColor;
    final int numberColor;
    final String logBtnText;
    final int logBtnTextColor;
    final boolean privacyState;
    final String privacyOneName;
    final String privacyOneUrl;
    final boolean dialogMode;

    private JVerifyUIConfig(Builder b) {
        navText = b.navText;
        navColor = b.navColor;
        navTextColor = b.navTextColor;
        numberColor = b.numberColor;
        logBtnText = b.logBtnText;
        logBtnTextColor = b.logBtnTextColor;
        privacyState = b.privacyState;
        privacyOneName = b.privacyOneName;
        privacyOneUrl = b.privacyOneUrl;
        dialogMode = b.dialogMode;
    }

    public static class Builder {
        private String navText = "";
        private int navColor = 0xFF3973FF;
        private int navTextColor = 0xFFFFFFFF;
        private int numberColor = 0xFF000000;
        private String logBtnText = "本机号码一键登录";
        private int logBtnTextColor = 0xFFFFFFFF;
        private boolean privacyState;
        private String privacyOneName;
        private String privacyOneUrl;
        private boolean dialogMode;

        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        public Builder setNavColor(int navColor) {
            this.navColor = navColor;
            return this;
        }

        public Builder setNavTextColor(int navTextColor) {
            this.navTextColor = navTextColor;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            this.numberColor = numberColor;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            this.logBtnText = logBtnText;
            return this;
        }

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            this.logBtnTextColor = logBtnTextColor;
            return this;
        }

        /** Whether the privacy box starts ticked. */
        public Builder setPrivacyState(boolean privacyState) {
            this.privacyState = privacyState;
            return this;
        }

        /** The app's own clause shown beside the carrier's: its name and its page. */
        public Builder setAppPrivacyOne(String name, String url) {
            this.privacyOneName = name;
            this.privacyOneUrl = url;
            return this;
        }

        /** Shows the page as a dialog of the given size and offset instead of a full screen. */
        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            this.dialogMode = true;
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
