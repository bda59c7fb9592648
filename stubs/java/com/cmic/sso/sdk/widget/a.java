// Stand-in for the China Mobile auth SDK's com.cmic.sso.sdk.widget.a (the SDK is not served; obfuscated name):
// the dialog a clause of the sign-in page opens. It shows the clause's title, its page address, and a
// close button.
package com.cmic.sso.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a extends Dialog {

    public a(Context context, String title, String url) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        TextView urlView = new TextView(context);
        urlView.setText(url);
        urlView.setTextColor(0xff333333);
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> dismiss());
        root.addView(titleView);
        root.addView(urlView);
        root.addView(close);
        setContentView(root);
    }
}
