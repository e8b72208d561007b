/*
 * Feeds a list of contact records to a list view, inflating one new row per position that shows
 * name, designation, contact number and email. Each time a row is drawn, getView reads the stored
 * "language_name" preference. The Hindi name is shown only when that value equals "Hindi",
 * ignoring case; any other value shows the plain name.
 */
package com.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.commonFunction.CommonFunction;
import com.info.dto.ThanaContactDto;
import com.info.grp_help.R;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter {
	Context context;
	ArrayList<ThanaContactDto> list = new ArrayList<ThanaContactDto>();

	public ContactAdapter(Context context, ArrayList<ThanaContactDto> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is the record's own id, not its position, so records that share an id also
		// share an item id.
		return list.get(position).getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call inflates a fresh contact_holder row.
		View v = LayoutInflater.from(context).inflate(R.layout.contact_holder,
				null);

		TextView txtName = (TextView) v.findViewById(R.id.txtName);
		TextView txtContactNo = (TextView) v.findViewById(R.id.txtContactNo);
		TextView txtDesignation = (TextView) v.findViewById(R.id.txtdesignation);
		TextView txtEmail = (TextView) v.findViewById(R.id.txtemailAddress);

		String language_name = CommonFunction.getPreference(context, "language_name");
		Log.e("lang", language_name);

		if(language_name.equalsIgnoreCase("Hindi"))
		{
			txtName.setText(list.get(position).getNameof_Contact_Hindi());
		}
		else if(language_name.equalsIgnoreCase("English"))
		{
			txtName.setText(list.get(position).getName());
		}
		else
			txtName.setText(list.get(position).getName());

		txtDesignation.setText(list.get(position).getDesignation());
		// Appending "" turns the number and the email into text, so a null value shows as the word
		// "null".
		txtContactNo.setText(list.get(position).getContactNo() + "");
		txtEmail.setText(list.get(position).getEmailAddress() + "");


		// Both branches set the same white, so odd and even rows look alike.
		if (position % 2 != 0)
			v.setBackgroundColor(Color.parseColor("#FFFFFF"));
		else
			v.setBackgroundColor(Color.parseColor("#FFFFFF"));
		return v;
	}
}
