/*
 * Bean for the station list reply: a Result string plus a list of nested RailwayStation entries,
 * each holding an int id and a name.
 */
package com.info.dto;

import java.util.List;

/**
 * Reply of GetGRPRailwayStation: railway stations.
 */
public class StationNameDto {

	private String Result;
	private List<RailwayStation> RailwayStation;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

	public List<RailwayStation> getRailwayStation() {
		return RailwayStation;
	}

	public void setRailwayStation(List<RailwayStation> railwayStation) {
		RailwayStation = railwayStation;
	}

	/**
	 * Static nested class, so entries can be created without an outer StationNameDto instance.
	 */
	public static class RailwayStation {

		private int RailwayStationId;
		private String RailwayStationName;

		public int getRailwayStationId() {
			return RailwayStationId;
		}

		public void setRailwayStationId(int railwayStationId) {
			RailwayStationId = railwayStationId;
		}

		public String getRailwayStationName() {
			return RailwayStationName;
		}

		public void setRailwayStationName(String railwayStationName) {
			RailwayStationName = railwayStationName;
		}
	}
}

