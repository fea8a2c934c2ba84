/*
 * Response type for the update-user-info request; it declares no fields to fill.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseapiupdateuserinfo implements Serializable {
    public Courseapiupdateuserinfo() {
    }
}
