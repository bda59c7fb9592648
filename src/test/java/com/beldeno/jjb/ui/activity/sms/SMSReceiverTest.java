/*
 * Builds an SMS_RECEIVED broadcast that carries one hand-built PDU and sends it through the
 * application, so the receiver registered in the manifest handles it. The test then checks the
 * toast and the clipboard. A body with a code puts that code on the clipboard. A body without one
 * shows a different toast and leaves the earlier clip in place.
 */
package com.beldeno.jjb.ui.activity.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J35: an incoming SMS with a code puts the code on the clipboard (the receiver as the manifest registers it). */
@RunWith(RobolectricTestRunner.class)
public class SMSReceiverTest {

    @Test
    public void codeOfAnIncomingSmsGoesToTheClipboard() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        receive(app, "【交健宝】您的验证码为4821，5分钟内有效。");
        assertEquals("验证码复制成功，请粘贴", ShadowToast.getTextOfLatestToast());
        assertEquals("4821", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        receive(app, "您的快递已到驿站，请凭取件码取件");
        assertEquals("未检测到验证码，请手动输入", ShadowToast.getTextOfLatestToast());
        // The clipboard still holds the first code, so a message with no code does not overwrite
        // it.
        assertEquals("4821", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static void receive(Application app, String body) {
        // The "pdus" extra is an array of raw PDUs; here it holds one.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{deliverPdu("10690000", body)});
        app.sendBroadcast(sms);
        // Runs the queued broadcast so the receiver has finished before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GSM SMS-DELIVER PDU: no SMSC, sender, UCS-2 body. */
    private static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no SMSC address
        out.write(0x04); // SMS-DELIVER, no more messages
        // The address length counts digits, not bytes.
        out.write(sender.length());
        out.write(0x81); // unknown type, ISDN numbering
        // An odd number of digits is padded with F, so that every digit pair fills one byte.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each byte holds two digits with the second one in the high half; sender "10690000"
            // is written as 0x01, 0x96, 0x00, 0x00.
            out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        out.write(0x00); // protocol id
        out.write(0x08); // UCS-2
        out.write(new byte[]{0x22, 0x10, 0x71, 0x21, 0x43, 0x65, 0x00}, 0, 7); // time stamp
        // For UCS-2 the user-data length counts octets, so a body of n characters writes 2n bytes
        // after the length byte.
        byte[] ud = body.getBytes(StandardCharsets.UTF_16BE);
        out.write(ud.length);
        out.write(ud, 0, ud.length);
        return out.toByteArray();
    }
}
