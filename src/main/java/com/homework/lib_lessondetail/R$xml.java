/*
 * Holds one constant: the int identifier of the permission_file_paths XML resource.
 */
package com.homework.lib_lessondetail;

public final class R$xml {
    public static final int permission_file_paths = 2131099650;
}
