// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.constant;

public enum VideoDefinition {
    SD, HD, SHD, _720P, _1080P
}
