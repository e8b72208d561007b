/*
 * Starts UploadComplaintService for any intent it receives, after first blocking the receiving
 * thread for ten seconds.
 */
package com.info.grp_help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReciver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try {
			Thread.sleep(10000);
		} catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
	Intent upload=new Intent(context,UploadComplaintService.class);
	context.startService(upload);
	}

}
