/*
 * Same shape as DistrictDto: a Result string and a Division list that is stored and returned
 * without copying and stays null until set.
 */
package com.info.dto;

import java.util.List;

/**
 * Reply of GetDivision: the divisions of a zone.
 */
public class DivisionDto {

	private String Result;
	private List<Division> Division;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

	public List<Division> getDivision() {
		return Division;
	}

	public void setDivision(List<Division> division) {
		Division = division;
	}

	public static class Division {

		/**
		 * DivisionId is an int, so a row whose id was never set reports 0.
		 */
		private int DivisionId;
		private String DivisionName;

		public int getDivisionId() {
			return DivisionId;
		}

		public void setDivisionId(int divisionId) {
			DivisionId = divisionId;
		}

		public String getDivisionName() {
			return DivisionName;
		}

		public void setDivisionName(String divisionName) {
			DivisionName = divisionName;
		}
	}
}

