package com.info.grp_help;

/**
 * Holds the position of the photo that the report forms are removing.
 */
public class IWitnessActivity {

	public static int position;
}
