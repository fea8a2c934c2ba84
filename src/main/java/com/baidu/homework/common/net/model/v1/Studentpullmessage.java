/*
 * Response of the pull-message request: a list of messages that starts empty rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Studentpullmessage implements Serializable {
    public List<Studentpullmessage$ListItem> list = new ArrayList<Studentpullmessage$ListItem>();
}
