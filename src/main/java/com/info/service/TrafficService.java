package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.info.dto.ComplaintDto;

import java.util.ArrayList;

/**
 * The reports and feedback waiting on the phone until UploadComplaintService has sent them.
 */
public class TrafficService extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "traffic.db";
	private static final int DATABASE_VERSION = 1;

	public TrafficService(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE complaint (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Keeps a report to be sent; its row id.
	 */
	public long Add(ComplaintDto dto) {
		ContentValues values = new ContentValues();
		values.put("data", new Gson().toJson(dto));
		return getWritableDatabase().insert("complaint", null, values);
	}

	/**
	 * The waiting reports, oldest first, each with its row id as its id.
	 */
	public ArrayList<ComplaintDto> getAll() {
		ArrayList<ComplaintDto> list = new ArrayList<ComplaintDto>();
		Cursor cursor = getReadableDatabase().query("complaint", new String[] { "id", "data" }, null, null, null, null, "id");
		while (cursor.moveToNext()) {
			ComplaintDto dto = new Gson().fromJson(cursor.getString(1), ComplaintDto.class);
			dto.setId(cursor.getInt(0));
			list.add(dto);
		}
		cursor.close();
		return list;
	}

	public void delete(int id) {
		getWritableDatabase().delete("complaint", "id = ?", new String[] { String.valueOf(id) });
	}
}
