/*
 * Serializable holder of one Usercataloginfo$Raccoon, created per instance so it starts non-null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Usercataloginfo implements Serializable {
    public Usercataloginfo$Raccoon raccoon = new Usercataloginfo$Raccoon();



    public Usercataloginfo() {
   } 

    @Override
    public String toString() {
        // Embeds the nested Raccoon{...} text.
        return "Usercataloginfo{" +
                "raccoon=" + raccoon +
                '}';
    }
}
