package com.brameria.hhylyh.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义Service 继承jpush的jcommonservice
 * 
 */
public class PushService extends JCommonService {

}
