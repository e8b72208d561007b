/*
 * Wraps a Result string and the PoliceStation list, which the setter stores and the getter returns
 * as the same object; both stay null until set.
 */
package com.info.dto;

import java.util.List;

/**
 * Reply of GetPoliceStation: the police stations of a district.
 */
public class PoliceStationDto {

	private String Result;
	/**
	 * The field PoliceStation has the same name as the nested type; Java resolves
	 * List<PoliceStation> to the type, so the two do not clash.
	 */
	private List<PoliceStation> PoliceStation;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

	public List<PoliceStation> getPoliceStation() {
		return PoliceStation;
	}

	public void setPoliceStation(List<PoliceStation> policeStation) {
		PoliceStation = policeStation;
	}

	public static class PoliceStation {

		private int GRPPoliceStationId;
		private String GRPPoliceStationName;

		public int getGRPPoliceStationId() {
			return GRPPoliceStationId;
		}

		public void setGRPPoliceStationId(int gRPPoliceStationId) {
			GRPPoliceStationId = gRPPoliceStationId;
		}

		public String getGRPPoliceStationName() {
			return GRPPoliceStationName;
		}

		public void setGRPPoliceStationName(String gRPPoliceStationName) {
			GRPPoliceStationName = gRPPoliceStationName;
		}
	}
}

