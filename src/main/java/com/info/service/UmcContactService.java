/*
 * SQLite helper whose onCreate makes four tables: states, contacts, sms_contacts and news. The
 * first three are refilled by callers: a delete-all method clears a table, then Add methods append
 * rows one by one. news rows are upserted one column at a time by putImage, so a tip's thumbnail
 * and main image can arrive in separate calls.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.info.dto.ComplaintDto;
import com.info.dto.SmsDTO;
import com.info.dto.StatesDto;
import com.info.dto.ThanaContactDto;

import java.util.ArrayList;

/**
 * The phone's copy of the downloaded directory: states, police contacts, the SMS numbers by
 * complaint type, and the images of the tips.
 */
public class UmcContactService extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "umc_contact.db";
	/**
	 * Raising the version runs onUpgrade, which changes nothing, so existing tables would keep
	 * their old shape.
	 */
	private static final int DATABASE_VERSION = 1;

	public UmcContactService(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// states, contacts and sms_contacts have no key, so inserting the same row twice stores it
		// twice.
		db.execSQL("CREATE TABLE states (state_id INTEGER, state_name TEXT)");
		db.execSQL("CREATE TABLE contacts (contact_id INTEGER, name TEXT, name_hindi TEXT, designation TEXT,"
				+ " category TEXT, contact_no TEXT, email TEXT, state_id TEXT)");
		db.execSQL("CREATE TABLE sms_contacts (sms_id TEXT, complaint_type TEXT, mobile_no TEXT)");
		// news_id is the key that putImage updates or inserts by.
		db.execSQL("CREATE TABLE news (news_id INTEGER PRIMARY KEY, thumb_image BLOB, main_image BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void AddStates(StatesDto dto) {
		ContentValues values = new ContentValues();
		values.put("state_id", dto.getStateId());
		values.put("state_name", dto.getStateName());
		// SQLiteOpenHelper caches the open database, so calling getWritableDatabase on each insert
		// reuses one connection.
		getWritableDatabase().insert("states", null, values);
	}

	public void deletState() {
		getWritableDatabase().delete("states", null, null);
	}

	public ArrayList<StatesDto> getState() {
		ArrayList<StatesDto> list = new ArrayList<StatesDto>();
		// Sorted by state name for the pickers, not by id.
		Cursor cursor = getReadableDatabase().query("states", new String[] { "state_id", "state_name" },
				null, null, null, null, "state_name");
		while (cursor.moveToNext()) {
			StatesDto dto = new StatesDto();
			dto.setStateId(cursor.getInt(0));
			dto.setStateName(cursor.getString(1));
			list.add(dto);
		}
		cursor.close();
		return list;
	}

	public void AddContact(ThanaContactDto dto) {
		ContentValues values = new ContentValues();
		values.put("contact_id", dto.getId());
		values.put("name", dto.getName());
		values.put("name_hindi", dto.getNameof_Contact_Hindi());
		values.put("designation", dto.getDesignation());
		values.put("category", dto.getCategory());
		values.put("contact_no", dto.getContactNo());
		values.put("email", dto.getEmailAddress());
		values.put("state_id", dto.getStateid());
		getWritableDatabase().insert("contacts", null, values);
	}

	public void delet() {
		getWritableDatabase().delete("contacts", null, null);
	}

	/**
	 * The contacts of a state, in the order they were downloaded.
	 */
	public ArrayList<ThanaContactDto> ListContact(String stateId) {
		ArrayList<ThanaContactDto> list = new ArrayList<ThanaContactDto>();
		// state_id is stored and compared as text, so the argument must match the stored string
		// exactly.
		Cursor cursor = getReadableDatabase().query("contacts", new String[] { "contact_id", "name", "name_hindi",
				"designation", "category", "contact_no", "email", "state_id" }, "state_id = ?", new String[] { stateId },
				null, null, "rowid");
		while (cursor.moveToNext()) {
			ThanaContactDto dto = new ThanaContactDto();
			dto.setId(cursor.getInt(0));
			dto.setName(cursor.getString(1));
			dto.setNameof_Contact_Hindi(cursor.getString(2));
			dto.setDesignation(cursor.getString(3));
			dto.setCategory(cursor.getString(4));
			dto.setContactNo(cursor.getString(5));
			dto.setEmailAddress(cursor.getString(6));
			dto.setStateid(cursor.getString(7));
			list.add(dto);
		}
		cursor.close();
		return list;
	}

	public void AddSmsContact(SmsDTO dto) {
		ContentValues values = new ContentValues();
		values.put("sms_id", dto.getSMSId());
		values.put("complaint_type", dto.getComplaintType());
		values.put("mobile_no", dto.getMobileNo());
		getWritableDatabase().insert("sms_contacts", null, values);
	}

	public void deletsmsTable() {
		getWritableDatabase().delete("sms_contacts", null, null);
	}

	/**
	 * The number that takes SMS for this complaint type, or "0" when there is none.
	 */
	public String getMobileNo(String complaintType) {
		Cursor cursor = getReadableDatabase().query("sms_contacts", new String[] { "mobile_no" },
				"complaint_type = ?", new String[] { complaintType }, null, null, null);
		try {
			// Only the first matching row is used. With duplicate types and no ORDER BY, the query
			// does not fix which of them comes first.
			return cursor.moveToFirst() ? cursor.getString(0) : "0";
		} finally {
			cursor.close();
		}
	}

	public void addThumbImage(byte[] image, int id) {
		putImage("thumb_image", image, id);
	}

	public void addMainImage(byte[] image, int id) {
		putImage("main_image", image, id);
	}

	private void putImage(String column, byte[] image, int id) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(column, image);
		// The update runs first; zero rows changed means no row exists for this id yet, so one is
		// inserted with the id. For example, addThumbImage(t, 5) inserts row 5 with only the
		// thumbnail, and a later addMainImage(m, 5) updates that same row.
		if (db.update("news", values, "news_id = ?", new String[] { String.valueOf(id) }) == 0) {
			values.put("news_id", id);
			db.insert("news", null, values);
		}
	}

	/**
	 * The tips whose images are stored, by id.
	 */
	public ArrayList<ComplaintDto> getNews() {
		ArrayList<ComplaintDto> list = new ArrayList<ComplaintDto>();
		// Only ids are read. The image blobs stay in the table, and each returned ComplaintDto
		// carries nothing but its id.
		Cursor cursor = getReadableDatabase().query("news", new String[] { "news_id" }, null, null, null, null, "news_id");
		while (cursor.moveToNext()) {
			ComplaintDto dto = new ComplaintDto();
			dto.setId(cursor.getInt(0));
			list.add(dto);
		}
		cursor.close();
		return list;
	}
}
