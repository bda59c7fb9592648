// Stand-in for the China Mobile auth SDK's com.cmic.sso.sdk.AuthThemeConfig (the SDK is not served):
// the theme of the carrier's sign-in page, as the page helpers read it: the same default theme as
// com.cmic.soo.sdk.AuthThemeConfig.
package com.cmic.sso.sdk;

public class AuthThemeConfig extends com.cmic.soo.sdk.AuthThemeConfig {
}
