/*
 * Keeps one process-wide status integer behind a lazily created, synchronized singleton. The field
 * starts at the force-killed value, so a freshly created process reports that status until a
 * caller stores another one.
 */
package com.brameria.hhylyh.application;

/**
 * 记录应用的运行状态（见 AppStatusConstant）。进程被系统杀死后重建时，状态回到
 * STATUS_FORCE_KILLED；主页面创建时置为 STATUS_NORMAL。
 */
public class AppStatusManager {

    private static AppStatusManager appStatusManager;

    /**
     * 进程新建时的状态为被强杀，直到主页面把它置为正常。
     */
    private int appStatus = AppStatusConstant.STATUS_FORCE_KILLED;

    private AppStatusManager() {
    }

    public static synchronized AppStatusManager getInstance() {
        if (appStatusManager == null) {
            appStatusManager = new AppStatusManager();
        }
        return appStatusManager;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
