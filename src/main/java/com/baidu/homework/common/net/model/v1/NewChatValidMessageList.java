/*
 * Serializable response that holds message strings in a list starting empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewChatValidMessageList implements Serializable {
    public List<String> list = new ArrayList<String> ();

}
