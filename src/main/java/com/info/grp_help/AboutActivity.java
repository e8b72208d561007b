/*
 * Shows one of three information pages, chosen by the int extra "which". Value 0 selects developer
 * information, 1 the helpline description and 2 the disclaimer. Each case builds a MsgDto from a
 * string resource and passes it to ShowMyDailog, which fills the title, header and message views
 * of the aboutxml layout.
 */
package com.info.grp_help;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class AboutActivity extends DashBoard 
{
int which;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Window features must be requested before any content is set, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutxml);
		Button btnhelp = (Button) findViewById(R.id.btnhelpicon);
		btnhelp.setVisibility(View.INVISIBLE);
		
	 which = getIntent().getExtras().getInt("which");
	
		// Any other value skips ShowMyDailog, and the layout keeps its own default texts.
		switch (which) 
		{
		case 0:
			
			MsgDto dto=new MsgDto();
			dto.setMasg(getResources().getString(R.string.Developedby));
			dto.setUrl("http://www.developer.example/");
			ShowMyDailog("Developer Info", "EXAMPLE SOFTWARE", R.drawable.logo, dto);
			break;
	case 1:
		MsgDto dto2=new MsgDto();
		dto2.setMasg(getResources().getString(R.string.about_umc));
		dto2.setUrl("");
	
			ShowMyDailog("MP GRP Helpline", "MP GRP Helpline", R.drawable.logo, dto2);
			break;
	case 2:
		MsgDto dto3=new MsgDto();
		dto3.setMasg(getResources().getString(R.string.Desclimer));
		dto3.setUrl("");
	
			ShowMyDailog("Disclaimer", "MP GRP Helpline", R.drawable.logo, dto3);
			break;
		default:
			break;
		}
      
		
		
	}

	private void ShowMyDailog(String TitleText, String HeaderText,
			int LogoID, MsgDto dto) 
	{
		
		TextView txtCompany = (TextView) findViewById(R.id.txtCompany);
		TextView txtpagetitle = (TextView) findViewById(R.id.txtpagetitle);
		
		TextView txtCompanyMsg = (TextView) findViewById(R.id.txtCompanyMsg);
		
		txtpagetitle.setText(TitleText);
		txtCompany.setText(HeaderText);
	
		txtCompanyMsg.setLinksClickable(true);
		txtCompanyMsg.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
		// Email addresses and web URLs in the message become links when the text is set below.
		txtCompanyMsg.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
		txtCompanyMsg.setGravity(Gravity.LEFT);
		String url=dto.getUrl();
		
		if (url!=null) 
		{
			txtCompanyMsg.setText(dto.getMasg().replace("{url}",url));
		} else
		{
			txtCompanyMsg.setText(dto.getMasg());
			

		}

	}
	
	public void btnBackClick(View v)
	{
		AboutActivity.this.finish();
		
	}

}
