package com.info.dto;

/**
 * One feedback report, under the name the feedback list keeps for it.
 */
public class FeedbackComplaint extends FeedbackReportDto.GRPFeedbackComplaint {
}
