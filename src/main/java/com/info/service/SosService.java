package com.info.service;

import android.content.Context;

/**
 * The SOS helper of the report form; the form only creates it.
 */
public class SosService {

	Context context;

	public SosService(Context context) {
		this.context = context;
	}
}
