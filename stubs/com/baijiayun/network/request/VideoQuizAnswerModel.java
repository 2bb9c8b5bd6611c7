// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.network.request;

/** A viewer's answer to an in-video quiz. */
public class VideoQuizAnswerModel {
    public String token;
    public String userName;
    public String userNumber;
}
