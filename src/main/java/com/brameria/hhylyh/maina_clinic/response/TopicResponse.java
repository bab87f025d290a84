/*
 * Response holding Topic entries in mTopics, which stays null until assigned, in addition to the
 * BaseResponse fields.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.Topic;
import java.util.ArrayList;

/**
 * 话题列表
 */
public class TopicResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ArrayList<Topic> mTopics;
}
