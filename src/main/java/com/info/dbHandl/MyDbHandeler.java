package com.info.dbHandl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.info.dto.RegRecordDto;

/**
 * The app's cache: one JSON reply per table (the pickers' lists, the reports, the feedback
 * reports, the tips), and the registrations stored while offline.
 */
public class MyDbHandeler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "grp_help.db";
	private static final int DATABASE_VERSION = 1;

	private static final String[] CACHE_TABLES = { "GetPoliceDistrict", "GetPoliceStation", "GetZone",
			"GetDivision", "station_name", "get_report", "your_feedback_report", "news_tips" };
	private static final String TABLE_REG_RECORD = "reg_record";

	/**
	 * The name is always DATABASE_NAME, so every screen shares the cache; a version below 1 (the
	 * app's version code when it cannot be read) counts as 1.
	 */
	public MyDbHandeler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DATABASE_NAME, factory, Math.max(version, DATABASE_VERSION));
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createCache(db);
		db.execSQL("CREATE TABLE " + TABLE_REG_RECORD + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " ComplainantType TEXT, Designation TEXT, Name TEXT, MobileNo TEXT, StateId TEXT,"
				+ " DistrictId TEXT, PoliceStationId TEXT, ZoneId TEXT, DivisionId TEXT, RPFPost TEXT, ImeiNo TEXT)");
	}

	/**
	 * The cache holds only replies, so a new version starts it again; stored registrations stay.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (String table : CACHE_TABLES) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
		createCache(db);
	}

	private static void createCache(SQLiteDatabase db) {
		for (String table : CACHE_TABLES) {
			db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
		}
	}

	public void deleteAllTableData(String table) {
		getWritableDatabase().delete(table, null, null);
	}

	private void putData(String table, String json) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete(table, null, null);
			ContentValues values = new ContentValues();
			values.put("data", json);
			db.insert(table, null, values);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The table's JSON, or null when it is empty.
	 */
	private String getData(String table) {
		Cursor cursor = getReadableDatabase().query(table, new String[] { "data" }, null, null, null, null, "id DESC", "1");
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public void addPoliceDistrict(String json) {
		putData("GetPoliceDistrict", json);
	}

	public String getPoliceDistrict() {
		return getData("GetPoliceDistrict");
	}

	public void addPoliceStation(String json) {
		putData("GetPoliceStation", json);
	}

	public String getPoliceStation() {
		return getData("GetPoliceStation");
	}

	public void addZone(String json) {
		putData("GetZone", json);
	}

	public String getZone() {
		return getData("GetZone");
	}

	public void addDivision(String json) {
		putData("GetDivision", json);
	}

	public String getDivision() {
		return getData("GetDivision");
	}

	public void addStationName(String json) {
		putData("station_name", json);
	}

	public String getStationName() {
		return getData("station_name");
	}

	public void addReportData(String json) {
		putData("get_report", json);
	}

	public String getReportData() {
		return getData("get_report");
	}

	public void addWDContentPageData(String json) {
		putData("your_feedback_report", json);
	}

	public String getWDContentPageData() {
		return getData("your_feedback_report");
	}

	/**
	 * Stores a registration made offline; the new row's id, or -1 on failure.
	 */
	public long regRecord(RegRecordDto dto) {
		ContentValues values = new ContentValues();
		values.put("ComplainantType", dto.getComplainantType());
		values.put("Designation", dto.getDesignation());
		values.put("Name", dto.getName());
		values.put("MobileNo", dto.getMobileNo());
		values.put("StateId", dto.getStateId());
		values.put("DistrictId", dto.getDistrict_id());
		values.put("PoliceStationId", dto.getPoliceStation_id());
		values.put("ZoneId", dto.getZone_id());
		values.put("DivisionId", dto.getDivision_id());
		values.put("RPFPost", dto.getRPFPost());
		values.put("ImeiNo", dto.getImeiNo());
		return getWritableDatabase().insert(TABLE_REG_RECORD, null, values);
	}
}
