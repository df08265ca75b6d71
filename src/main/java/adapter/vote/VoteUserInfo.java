/*
 * Lazily builds a single shared ReqUserInfo from the application's stored user JSON on the first
 * call. Every later call returns that same cached object.
 */
package adapter.vote;

import base.MyApplication;

import bean.ReqUserInfo;

import com.solrilor.libcommon.utils.GsonUtil;

public class VoteUserInfo {
    private static ReqUserInfo reqUserInfo;
    public static ReqUserInfo getReqUserInfo() {
        // The cache is filled only while the field is null. Later changes to the stored user JSON
        // are therefore not picked up by callers.
        if (reqUserInfo == null) {
            reqUserInfo = new ReqUserInfo();
            reqUserInfo.setData(GsonUtil.getInstance().jsonToObj(MyApplication.getInstance().getMyUserJson(), ReqUserInfo.DataBean.class));
        }
        return reqUserInfo;
    }
}
