package com.info.commonFunction;

/**
 * The values stored under the "language_name" preference.
 */
public class SharedPreferencesUtility {

	public static final String LanguageHindi = "Hindi";
	public static final String LanguageEnglish = "English";
}
