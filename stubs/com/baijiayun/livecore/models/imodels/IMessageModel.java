// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.models.imodels.IUserModel;

import java.util.Date;

public interface IMessageModel {
    IUserModel getFrom();

    /** When the message was sent. */
    Date getTime();
}
