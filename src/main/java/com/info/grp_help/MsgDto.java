package com.info.grp_help;

/**
 * A message of the about screen and the address that its text links to.
 */
public class MsgDto {

	private String masg;
	private String url;

	public String getMasg() {
		return masg;
	}

	public void setMasg(String masg) {
		this.masg = masg;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
