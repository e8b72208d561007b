package com.info.dto;

/**
 * A state as the local store and the state pickers hold it.
 */
public class StatesDto {

	private int stateId;
	private String stateName;

	public int getStateId() {
		return stateId;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
}

