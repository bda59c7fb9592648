/*
 * Listens for incoming SMS broadcasts, joins the message bodies carried by one broadcast, and
 * searches them for a verification code. The first run of four to six digits is copied to the
 * clipboard and a toast tells the user to paste it. When no such run exists, a toast asks for
 * manual entry instead.
 */
package com.beldeno.jjb.ui.activity.sms;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description : 短信验证码接收类
 */
public class SMSReceiver extends BroadcastReceiver {
    private static final String TAG = "SMSReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Test","SMSReceiver---onReceive");
        getMsg(context, intent);
    }

    private void getMsg(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored; only the SMS-received action is
        // parsed.
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            //提取短信消息
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            // One broadcast can carry several PDUs, the parts of one long message. Their bodies are
            // joined and searched once, so a code split across parts is still found.
            StringBuilder msgContent = new StringBuilder();
            for (Object pdu : pdus) {
                //获取单条短信内容
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
                // The sender number is only logged; it is not used to filter which messages are
                // searched.
                String mobileNumber = sms.getOriginatingAddress();
                msgContent.append(sms.getMessageBody());

                Log.e("Test","发短信的手机号：" + mobileNumber);
            }
            getCode(context, msgContent.toString());
        }
    }

    /**
     * 匹配验证码
     */
    private void getCode(Context mContext, String strMsg) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The group is greedy, so in "code 12345678" the first match is "123456", while "pin 123"
        // yields no match because it has fewer than four digits.
        Pattern p = Pattern.compile("(\\d{4,6})");//截取四位到6位的验证码
        Matcher m = p.matcher(strMsg);
        if (m.find()) {
            String code = m.group(0);
            ClipData mClipData = ClipData.newPlainText("Label", code);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(mContext, "验证码复制成功，请粘贴", Toast.LENGTH_SHORT).show();
            Log.e("Test","onReceive: " + "验证码已复制");
        } else {
            Toast.makeText(mContext, "未检测到验证码，请手动输入", Toast.LENGTH_SHORT).show();
            Log.e("Test","onReceive: " + "未检测到验证码");
        }
    }
}
