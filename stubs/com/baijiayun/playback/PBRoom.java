// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.playback;

import com.baijiayun.playback.bean.models.roomresponse.LPResRoomNoticeModel;

import io.reactivex.Observable;

/** A playback room. The stand-in has no server behind it, so no announcement ever arrives. */
public class PBRoom {
    public Observable<LPResRoomNoticeModel> getObservableOfAnnouncementChange() {
        return Observable.never();
    }
}
