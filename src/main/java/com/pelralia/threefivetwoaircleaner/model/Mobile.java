/*
 * Process-wide holder for the phone's MAC, home-network flag, reporting key, work server IP and
 * port, and check interval, created on the first getInstance call.
 */
package com.pelralia.threefivetwoaircleaner.model;

/*
    1. Mac（默认为手机Mac地址 !important ）
    2. Connected(0：当前手机网络正在切出家庭网络，1：当前手机网络已经切入家庭网络)
    3. Key(word信息上报密钥 !important )
    4. WorkServerIp(云端工作服务器IP !important )
    5. WorkServerPort(云端工作服务器端口 !important )
    6. Interval(word信息检测间隔 !important )
 */
public class Mobile {
    public String mobileMac;
    public boolean connected;
    public String key;
    public String workServerIp;
    public int workServerPort;
    public int interval;

    private static Mobile instance = null;
    private Mobile() {
    }

    /**
     * synchronized, so two concurrent first calls still produce one instance; reads and writes of
     * the public fields are not guarded by it.
     */
    public synchronized static Mobile getInstance() {
        if (instance == null) {
            instance = new Mobile();
        }
        return instance;
    }

}
