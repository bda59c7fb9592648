// Stand-in for the China Mobile auth SDK's com.cmic.sso.sdk.widget.a (the SDK is not served; obfuscated name):
// the dialog a clause of the sign-in page opens, the same as com.cmic.soo.sdk.widget.AuthDialog (the clause's
// title, its page address, and a close button).
package com.cmic.sso.sdk.widget;

import android.content.Context;

import com.cmic.soo.sdk.widget.AuthDialog;

public class a extends AuthDialog {

    public a(Context context, String title, String url) {
        super(context, title, url);
    }
}
