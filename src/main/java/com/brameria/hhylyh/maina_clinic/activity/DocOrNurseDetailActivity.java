package com.brameria.hhylyh.maina_clinic.activity;

/**
 * 医生/护士个人主页：工作室头像、说说和本院预约入口都打开这里，即我的主页
 */
public class DocOrNurseDetailActivity extends MineHomePageActivity {
}
