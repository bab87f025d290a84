/*
 * Serializable wrapper for two lists of ServerProjectInfoBean, one of nurse skills and one grouped
 * by department; either list stays null until assigned.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MySkillsBean implements Serializable {
	private static final long serialVersionUID = 5051142988042261715L;
	/**
	 * 护士技能
	 */
	public ArrayList<ServerProjectInfoBean> skillList;
	/**
	 * 分组 0 技能 1 内科 2 外科 3 妇科 4 其他 -1 所有项目
	 */
	public ArrayList<ServerProjectInfoBean> deptList;

	@Override
	public String toString() {
		return "MySkillsBean [skillList=" + skillList + ", deptList="
				+ deptList + "]";
	}
}
