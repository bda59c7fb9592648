// Stand-in for the China Mobile auth SDK's com.cmic.soo.sdk.AuthThemeConfig (the SDK is not served):
// the theme of the carrier's sign-in page, as the page helpers read it. Colours are ARGB, the text
// size is in sp, the return image size in dp.
package com.cmic.soo.sdk;

public class AuthThemeConfig {
    private final int navColor;
    private final int navTextColor;
    private final int navTextSize;
    private final int navReturnImgWidth;
    private final int navReturnImgHeight;
    private final int clauseColor;

    /** The SDK's default theme: a blue bar with white 17sp text, a 25dp return image, green clauses. */
    public AuthThemeConfig() {
        navColor = 0xff0086d0;
        navTextColor = 0xffffffff;
        navTextSize = 17;
        navReturnImgWidth = 25;
        navReturnImgHeight = 25;
        clauseColor = 0xff0bbe06;
    }

    public int getNavColor() {
        return navColor;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNavTextSize() {
        return navTextSize;
    }

    public int getNavReturnImgWidth() {
        return navReturnImgWidth;
    }

    public int getNavReturnImgHeight() {
        return navReturnImgHeight;
    }

    public int getClauseColor() {
        return clauseColor;
    }
}
