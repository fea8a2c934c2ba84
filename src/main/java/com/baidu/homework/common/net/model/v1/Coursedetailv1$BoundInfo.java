/*
 * Serializable group that pairs one Origin with a list of BoundItem entries, plus int flags and
 * totals, a double discount and two button name strings. Every field starts non-null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursedetailv1$BoundInfo implements Serializable {
    public Coursedetailv1$BoundInfo$Origin origin =new Coursedetailv1$BoundInfo$Origin();
    public List<Coursedetailv1$BoundInfo$BoundItem> bound = new ArrayList<>();
    public int canPutInCart = 0;
    public int canBuy = 0;
    public int total = 0;
    public int originalTotal = 0;
    public double discount = 0.0;
    public String buttonSingleName = "";
    public String buttonDoubleName = "";
}
