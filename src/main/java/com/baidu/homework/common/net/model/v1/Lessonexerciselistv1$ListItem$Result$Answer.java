/*
 * Reference answer for one exercise: a text answer and a picture list, both initialised empty so
 * neither is null when created with new.
 */
package com.baidu.homework.common.net.model.v1;

import java.util.ArrayList;
import java.util.List;

public class Lessonexerciselistv1$ListItem$Result$Answer implements java.io.Serializable {
                public String aresult = "";

                public List<String> pic = new ArrayList<String>();
            }
