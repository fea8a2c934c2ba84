/*
 * Serializable holder for two page strings, each starting empty rather than null.
 */
package com.telvonia.flip.common.net.model.v1;

import java.io.Serializable;

public class Bootconfig implements Serializable {
    public String findPage = "";

    public String practicePage = "";
}
