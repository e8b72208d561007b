/*
 * Result and the District list are set only through the setters; the list is stored and returned
 * as the same object, not a copy, and it is null until set.
 */
package com.info.dto;

import java.util.List;

/**
 * Reply of GetDistrict: the railway police districts of a state.
 */
public class DistrictDto {

	private String Result;
	/**
	 * The field District has the same name as the nested type; Java keeps type and variable names
	 * apart, so List<District> still means the nested class.
	 */
	private List<District> District;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

	public List<District> getDistrict() {
		return District;
	}

	public void setDistrict(List<District> district) {
		District = district;
	}

	public static class District {

		private int DistrictId;
		private String DistrictName;

		public int getDistrictId() {
			return DistrictId;
		}

		public void setDistrictId(int districtId) {
			DistrictId = districtId;
		}

		public String getDistrictName() {
			return DistrictName;
		}

		public void setDistrictName(String districtName) {
			DistrictName = districtName;
		}
	}
}

