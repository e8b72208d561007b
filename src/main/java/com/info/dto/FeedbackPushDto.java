package com.info.dto;

/**
 * One police reply to a feedback report, under the name the feedback list keeps for it.
 */
public class FeedbackPushDto extends FeedbackReportDto.FeedbackPush {
}
