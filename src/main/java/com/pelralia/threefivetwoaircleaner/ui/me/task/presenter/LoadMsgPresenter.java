/*
 * Stores pushed device-share messages in the local greenDAO table. Each push entry's custom JSON
 * is parsed into an XgShareMsg and stamped with the current user's phone, the push content and
 * agree state 2. It is then either merged into an existing matching row or inserted as a new one.
 * A null message or null data list does nothing.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task.presenter;

import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;
import com.pelralia.threefivetwoaircleaner.network.http.msg.model.PushMsg;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.GreenDaoManager;
import com.pelralia.threefivetwoaircleaner.store.db.XgShareMsgDao;
import com.google.gson.Gson;

import java.util.List;

public class LoadMsgPresenter {

    public void addOrUpdateMsg(PushMsg msg){
        if (msg != null && msg.getData() != null){
            List<PushMsg.PushData> pushDataList = msg.getData();
            XgShareMsgDao xgShareMsgDao = GreenDaoManager.getInstance().getXgShareMsgDao();
            for (PushMsg.PushData data : pushDataList) {
                // A new Gson instance is created for each entry. An entry whose custom text parses
                // to null is skipped entirely.
                XgShareMsg m = new Gson().fromJson(data.getCustom(), XgShareMsg.class);
                if (m != null) {
                    m.setType("设备共享");
                    m.setUsername(SpStore.get().getPhone());
                    m.setContent(data.getContent());
                    // The message's time string becomes the accept time when it parses as a long.
                    // Otherwise, for example when it is null or "abc", the current clock time is
                    // used, so each stored message gets an accept time.
                    try {
                        long time = Long.parseLong(m.getTime());
                        m.setAcceptTime(time);
                    } catch (Exception e){
                        e.printStackTrace();
                        m.setAcceptTime(System.currentTimeMillis());
                    }
                    m.setAgreeState(2);

                    // A row matches when its source phone, MAC address, current user's phone and
                    // agree state 2 all match. Only the first match is updated, and its read state
                    // is left as it was, so a repeated push for the same share does not add a row.
                    List<XgShareMsg> dbMessages = xgShareMsgDao.queryBuilder()
                            .where(XgShareMsgDao.Properties.SourcePhone.eq(m.getSourcePhone()))
                            .where(XgShareMsgDao.Properties.MacAddress.eq(m.getMacAddress()))
                            .where(XgShareMsgDao.Properties.Username.eq(SpStore.get().getPhone()))
                            .where(XgShareMsgDao.Properties.AgreeState.eq(m.getAgreeState()))
                            .list();
                    if (dbMessages != null && dbMessages.size() > 0) {
                        XgShareMsg db = dbMessages.get(0);
                        db.setDeviceName(m.getDeviceName());
                        db.setLabel(m.getLabel());
                        db.setSourceNickName(m.getSourceNickName());
                        db.setTime(m.getTime());
                        db.setAcceptTime(m.getAcceptTime());
                        db.setContent(m.getContent());
                        m.setReadState(1);
                        db.setAgreeState(2);
                        xgShareMsgDao.update(db);
                    }else {
                        // Only newly inserted rows get a read state here. Merged rows keep
                        // whatever read state they already had in the database.
                        m.setReadState(2);
                        m.setAgreeState(2);
                        xgShareMsgDao.insert(m);
                    }
                }
            }
        }
    }
}
