// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.livebase.context;

public final class LPConstants {
    public enum LPUserType {
        Student, Teacher, Assistant
    }
}
