/*
 * One category on the health knowledge home page, reduced to an id and a display name.
 */
package com.brameria.hhylyh.im.bean;

import java.io.Serializable;

/**
 * 健康百科主页的分类
 */
public class HealthKnowledgeBean implements Serializable {

	private static final long serialVersionUID = -2919301546501371358L;
	public String id;
	public String name;

}
