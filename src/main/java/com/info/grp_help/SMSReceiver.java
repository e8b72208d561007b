/*
 * Joins the bodies of all parts of an incoming SMS into one string, strips a fixed verification
 * prefix and rebroadcasts what remains as the "sms" extra of an "sms_received" intent.
 */
package com.info.grp_help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import java.util.ArrayList;

public class SMSReceiver extends BroadcastReceiver {

    ArrayList<String> listSms = new ArrayList<>();
    String MobileNo = "";
    String body;
    String[] smess;

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle bundle = intent.getExtras();
        String strMessage = "";
        if (bundle != null) {

            // "pdus" holds one raw PDU per message part; a long text arrives split, so the bodies
            // are appended in order to rebuild it.
            Object[] pdus = (Object[]) bundle.get("pdus");
            final SmsMessage[] messages = new SmsMessage[pdus.length];
            for (int i = 0; i < messages.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                messages[i].getOriginatingAddress();
                strMessage = strMessage + messages[i].getMessageBody().toString();
            }
            Intent myIntent = new Intent();
            myIntent.setAction("sms_received");
            // setPackage limits delivery of the rebroadcast to receivers inside this app.
            myIntent.setPackage(context.getPackageName());
            Log.e("=======", "===recieve sms= BEFORE===");

            // Pass on only the code, without the fixed prefix text
            myIntent.putExtra("sms", strMessage.replace("Your verification Code is ", "").trim().toString());
            Log.e("=======", "===recieve sms= after=1==");
            context.sendBroadcast(myIntent);

        }

    }
}
