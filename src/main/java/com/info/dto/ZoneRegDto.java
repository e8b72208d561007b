/*
 * Bean for the zone reply: a Result string with a list of nested Zone entries, each an int id and
 * a name.
 */
package com.info.dto;

import java.util.List;

/**
 * Reply of GetZone: the railway zones of a state.
 */
public class ZoneRegDto {

	private String Result;
	private List<Zone> Zone;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

	public List<Zone> getZone() {
		return Zone;
	}

	public void setZone(List<Zone> zone) {
		Zone = zone;
	}

	/**
	 * Static nested class, so entries exist without an outer instance.
	 */
	public static class Zone {

		private int ZoneId;
		private String ZoneName;

		public int getZoneId() {
			return ZoneId;
		}

		public void setZoneId(int zoneId) {
			ZoneId = zoneId;
		}

		public String getZoneName() {
			return ZoneName;
		}

		public void setZoneName(String zoneName) {
			ZoneName = zoneName;
		}
	}
}

