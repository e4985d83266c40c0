/*
 * Factory methods that each return a new, empty, modifiable ArrayList without reading any data.
 */
package com.eltetix.util;

import com.eltetix.entity.CarDescriptionSaleBean;

import java.util.ArrayList;
import java.util.List;

public class CarDescriptionUtil {

    public static <T> List<T> newList() {
        return new ArrayList<>();
    }

    public static List<CarDescriptionSaleBean> defaultSaleList() {
        return new ArrayList<>();
    }

    public static List<CarDescriptionSaleBean> getSaleDescriptions() {
        return new ArrayList<>();
    }
}
