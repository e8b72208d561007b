package com.info.dto;

/**
 * The earlier name of the report reply; it is GetComplaintDtoNew.
 */
public class GetComplaintDto extends GetComplaintDtoNew {
}
