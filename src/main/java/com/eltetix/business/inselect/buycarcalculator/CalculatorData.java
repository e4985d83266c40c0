/*
 * Holds the option tables for a car purchase cost calculator as shared static lists of Calculator
 * entries, each with a display label in name, an amount string in type and a check flag marking
 * the chosen entry. Every public getter first runs a private init method that fills its list with
 * defaults only when the list is empty, so the first read builds the table and later reads reuse
 * it. The current selection is read back by scanning for the first checked entry. The set methods
 * change it by clearing and resetting flags across related lists by index. cleanList empties
 * everything, so the next read rebuilds the defaults.
 */
package com.eltetix.business.inselect.buycarcalculator;

import com.eltetix.entity.Calculator;

import java.util.ArrayList;

public class CalculatorData {

    /**
     * These lists are public, mutable and shared by every caller in the process. They start empty
     * and are filled lazily by the matching init method, so reading a field directly before any
     * getter has run sees an empty list.
     */
    public static ArrayList<Calculator> travelList = new ArrayList();
    public static ArrayList<Calculator> compulsoryInsuranceList = new ArrayList();
    /**
     * Two parallel six-tier tables with the same labels in the same order but different amounts.
     * getThreeInsuranceList picks between them with isFar, and setThreeInsuranceType relies on
     * both having the same length and order.
     */
    public static ArrayList<Calculator> threeInsuranceList = new ArrayList();
    public static ArrayList<Calculator> threeMoreInsuranceList = new ArrayList();
    /**
     * Three four-tier tables with matching labels, one per car price band chosen by
     * getScratchInsuranceList. They are kept the same length so one position index selects the
     * same tier in each.
     */
    public static ArrayList<Calculator> scratchMinInsuranceList = new ArrayList();
    public static ArrayList<Calculator> scratchMiddleInsuranceList = new ArrayList();
    public static ArrayList<Calculator> scratchMaxInsuranceList = new ArrayList();
    /**
     * Amounts here depend on the car price passed to the first glass call after the list was last
     * emptied.
     */
    public static ArrayList<Calculator> glassListInsuranceList = new ArrayList();
    /**
     * initFirst and initYear set only name and check on their entries, so the getters for these
     * lists return the label rather than type.
     */
    public static ArrayList<Calculator> firstList = new ArrayList();
    public static ArrayList<Calculator> yearList = new ArrayList();

    /**
     * Fills seven tiers once. The entry at index 1 starts checked, so getTravelInsuranceType
     * returns "280" until a caller changes the flags.
     */
    private static void initTravel() {
        if (travelList.size() == 0) {

            Calculator c1 = new Calculator();
            c1.name = "1.0L(含)以下";
            c1.type = "200";
            travelList.add(c1);

            Calculator c = new Calculator();
            c.name = "1.0-1.6L(含)";
            c.type = "280";
            c.check = true;
            travelList.add(c);

            Calculator c2 = new Calculator();
            c2.name = "1.6-2.0L(含)";
            c2.type = "320";
            travelList.add(c2);

            Calculator c3 = new Calculator();
            c3.name = "2.0-2.5L(含)";
            c3.type = "600";
            travelList.add(c3);

            Calculator c4 = new Calculator();
            c4.name = "2.5-3.0L(含)";
            c4.type = "1280";
            travelList.add(c4);

            Calculator c5 = new Calculator();
            c5.name = "3.0-4.0L(含)";
            c5.type = "2320";
            travelList.add(c5);

            Calculator c6 = new Calculator();
            c6.name = "4.0L以上";
            c6.type = "3520";
            travelList.add(c6);


        }
    }

    /**
     * Fills two entries. Index 0 starts checked, giving "950" as the default type.
     */
    private static void initCompulsoryInsurance() {
        if (compulsoryInsuranceList.size() == 0) {
            Calculator c1 = new Calculator();
            c1.name = "家用6座以下";
            c1.type = "950";
            c1.check = true;
            compulsoryInsuranceList.add(c1);

            Calculator c2 = new Calculator();
            c2.name = "家用6座及以上";
            c2.type = "1100";
            compulsoryInsuranceList.add(c2);
        }


    }


    /**
     * Guarded only by the size of threeInsuranceList, but fills both lists in one pass, so they
     * are always built together. The last tier in each has amount "0". Index 1 starts checked in
     * both, so the default is "746" for the regular table and "674" for the other.
     */
    private static void initThreeInsurance() {
        if (threeInsuranceList.size() == 0) {

            Calculator c1 = new Calculator();
            c1.name = "5万";
            c1.type = "516";
            threeInsuranceList.add(c1);

            Calculator c2 = new Calculator();
            c2.name = "10万";
            c2.type = "746";
            c2.check = true;
            threeInsuranceList.add(c2);

            Calculator c3 = new Calculator();
            c3.name = "20万";
            c3.type = "924";
            threeInsuranceList.add(c3);

            Calculator c4 = new Calculator();
            c4.name = "50万";
            c4.type = "1252";
            threeInsuranceList.add(c4);

            Calculator c5 = new Calculator();
            c5.name = "100万";
            c5.type = "1630";
            threeInsuranceList.add(c5);

            Calculator c6 = new Calculator();
            c6.name = "不选";
            c6.type = "0";
            threeInsuranceList.add(c6);


            Calculator cc1 = new Calculator();
            cc1.name = "5万";
            cc1.type = "478";
            threeMoreInsuranceList.add(cc1);

            Calculator cc2 = new Calculator();
            cc2.name = "10万";
            cc2.type = "674";
            cc2.check = true;
            threeMoreInsuranceList.add(cc2);

            Calculator cc3 = new Calculator();
            cc3.name = "20万";
            cc3.type = "821";
            threeMoreInsuranceList.add(cc3);

            Calculator cc4 = new Calculator();
            cc4.name = "50万";
            cc4.type = "1094";
            threeMoreInsuranceList.add(cc4);

            Calculator cc5 = new Calculator();
            cc5.name = "100万";
            cc5.type = "1425";
            threeMoreInsuranceList.add(cc5);

            Calculator cc6 = new Calculator();
            cc6.name = "不选";
            cc6.type = "0";
            threeMoreInsuranceList.add(cc6);


        }
    }

    /**
     * Guarded by scratchMinInsuranceList only, and fills all three band tables together. Index 1
     * starts checked in each, so by default a price of 350000 yields "900" and a price of 600000
     * yields "1100".
     */
    private static void initScratch() {
        if (scratchMinInsuranceList.size() == 0) {
            Calculator c1 = new Calculator();
            c1.name = "2千";
            c1.type = "400";
            scratchMinInsuranceList.add(c1);

            Calculator c11 = new Calculator();
            c11.name = "5千";
            c11.type = "570";
            c11.check = true;
            scratchMinInsuranceList.add(c11);

            Calculator c12 = new Calculator();
            c12.name = "1万";
            c12.type = "760";
            scratchMinInsuranceList.add(c12);


            Calculator c13 = new Calculator();
            c13.name = "2万";
            c13.type = "1140";
            scratchMinInsuranceList.add(c13);

            Calculator cc1 = new Calculator();
            cc1.name = "2千";
            cc1.type = "585";
            scratchMiddleInsuranceList.add(cc1);

            Calculator cc2 = new Calculator();
            cc2.name = "5千";
            cc2.type = "900";
            cc2.check = true;
            scratchMiddleInsuranceList.add(cc2);

            Calculator cc3 = new Calculator();
            cc3.name = "1万";
            cc3.type = "1170";
            scratchMiddleInsuranceList.add(cc3);

            Calculator cc4 = new Calculator();
            cc4.name = "2万";
            cc4.type = "1780";
            scratchMiddleInsuranceList.add(cc4);

            Calculator ccc1 = new Calculator();
            ccc1.name = "2千";
            ccc1.type = "850";
            scratchMaxInsuranceList.add(ccc1);

            Calculator ccc2 = new Calculator();
            ccc2.name = "5千";
            ccc2.type = "1100";
            ccc2.check = true;
            scratchMaxInsuranceList.add(ccc2);

            Calculator ccc3 = new Calculator();
            ccc3.name = "1万";
            ccc3.type = "1500";
            scratchMaxInsuranceList.add(ccc3);

            Calculator ccc4 = new Calculator();
            ccc4.name = "2万";
            ccc4.type = "2250";
            scratchMaxInsuranceList.add(ccc4);

        }
    }


    // 玻璃险按车价比例计算
    private static void initGlass(Double price) {
        // The size guard means the price is used only when the list is empty. A first call with
        // 200000 stores "500" and "300" (200000 × 0.0025 and × 0.0015, rounded to a long). A later
        // call with another price returns those same amounts until cleanList runs.
        if (glassListInsuranceList.size() == 0) {
            Calculator c1 = new Calculator();
            c1.name = "进口";
            // Concatenating with "" turns the rounded long into a decimal string with no fraction,
            // e.g. "375" for a price of 150000.
            c1.type = "" + Math.round(price * 0.0025);
            c1.check = true;
            glassListInsuranceList.add(c1);

            Calculator c2 = new Calculator();
            c2.name = "国产";
            c2.type = "" + Math.round(price * 0.0015);
            glassListInsuranceList.add(c2);


        }
    }


    /********************************** 对外的接口 *****************************************/

    public static ArrayList<Calculator> getTravelList() {
        // Returns the live static list, not a copy, so a caller that flips check flags on its
        // entries changes what the name and type getters report.
        initTravel();
        return travelList;
    }

    /**
     * Scans from index 0 and returns the type of the first checked entry. If several are checked
     * the lowest index wins, and if none is checked it returns null.
     */
    public static String getTravelInsuranceType() {
        initTravel();
        for (int i = 0; i < travelList.size(); i++) {
            if (travelList.get(i).check) {
                return travelList.get(i).type;
            }
        }
        return null;
    }

    /**
     * Same scan as getTravelInsuranceType but returns the label, so the two agree as long as the
     * flags are not changed between the calls.
     */
    public static String getTravelInsuranceName() {
        initTravel();
        for (int i = 0; i < travelList.size(); i++) {
            if (travelList.get(i).check) {
                return travelList.get(i).name;
            }
        }
        return null;
    }


    public static ArrayList<Calculator> getCompulsoryInsuranceList() {
        initCompulsoryInsurance();
        return compulsoryInsuranceList;
    }

    /**
     * The first checked entry wins; returns null when no entry is checked.
     */
    public static String getCompulsoryInsuranceType() {
        initCompulsoryInsurance();
        for (int i = 0; i < compulsoryInsuranceList.size(); i++) {
            if (compulsoryInsuranceList.get(i).check) {
                return compulsoryInsuranceList.get(i).type;
            }
        }
        return null;
    }

    public static String getCompulsoryInsuranceName() {
        initCompulsoryInsurance();
        for (int i = 0; i < compulsoryInsuranceList.size(); i++) {
            if (compulsoryInsuranceList.get(i).check) {
                return compulsoryInsuranceList.get(i).name;
            }
        }
        return null;
    }


    /**
     * isFar true selects threeMoreInsuranceList and false selects threeInsuranceList. Both were
     * built by the same init call.
     */
    public static ArrayList<Calculator> getThreeInsuranceList(boolean isFar) {
        initThreeInsurance();
        if (isFar) {
            return threeMoreInsuranceList;
        } else {
            return threeInsuranceList;
        }
    }

    /**
     * Does not call initThreeInsurance, so one of the getters must have run first; on empty lists
     * get(position) throws IndexOutOfBoundsException. position must be 0 to 5. The loop bound
     * comes from threeMoreInsuranceList but also indexes threeInsuranceList, which holds because
     * both are filled together with six entries each. Setting both lists keeps the choice when
     * isFar changes: position 2 selects "924" or "821".
     */
    public static void setThreeInsuranceType(int position) {
        for (int i = 0; i < threeMoreInsuranceList.size(); i++) {
            threeMoreInsuranceList.get(i).check = false;
            threeInsuranceList.get(i).check = false;
        }
        threeInsuranceList.get(position).check = true;
        threeMoreInsuranceList.get(position).check = true;
    }

    /**
     * Reads from the table picked by isFar, so the same selected position yields different
     * amounts. For example, the default index 1 gives "674" when isFar is true and "746" when
     * false.
     */
    public static String getThreeInsuranceType(boolean isFar) {
        initThreeInsurance();
        if (isFar) {
            for (int i = 0; i < threeMoreInsuranceList.size(); i++) {
                if (threeMoreInsuranceList.get(i).check) {
                    return threeMoreInsuranceList.get(i).type;
                }
            }
        } else {
            for (int i = 0; i < threeInsuranceList.size(); i++) {
                if (threeInsuranceList.get(i).check) {
                    return threeInsuranceList.get(i).type;
                }
            }
        }

        return null;
    }

    /**
     * Both tables share labels in the same order, so after setThreeInsuranceType the name is the
     * same for either isFar value.
     */
    public static String getThreeInsuranceName(boolean isFar) {
        initThreeInsurance();
        if (isFar) {
            for (int i = 0; i < threeMoreInsuranceList.size(); i++) {
                if (threeMoreInsuranceList.get(i).check) {
                    return threeMoreInsuranceList.get(i).name;
                }
            }
        } else {
            for (int i = 0; i < threeInsuranceList.size(); i++) {
                if (threeInsuranceList.get(i).check) {
                    return threeInsuranceList.get(i).name;
                }
            }
        }
        return null;
    }


    // 按车价分档: 30万以下 / 30万-50万 / 50万及以上
    public static ArrayList<Calculator> getScratchInsuranceList(double price) {
        initScratch();
        if (price < 30.0 * 10000) {
            return scratchMinInsuranceList;
        } else if (price >= 30 * 10000 && price < 50 * 10000) {
            return scratchMiddleInsuranceList;
        } else {
            return scratchMaxInsuranceList;
        }
    }

    /**
     * Like setThreeInsuranceType, this needs initScratch to have run through a getter first, and
     * position must be 0 to 3. Flags are reset in all three bands, so the chosen tier survives a
     * change of car price that moves the lookup to another band.
     */
    public static void setScratchInsuranceType(int position) {
        for (int i = 0; i < scratchMinInsuranceList.size(); i++) {
            scratchMinInsuranceList.get(i).check = false;
            scratchMiddleInsuranceList.get(i).check = false;
            scratchMaxInsuranceList.get(i).check = false;
        }
        scratchMinInsuranceList.get(position).check = true;
        scratchMiddleInsuranceList.get(position).check = true;
        scratchMaxInsuranceList.get(position).check = true;
    }

    /**
     * Picks the band with the same thresholds as getScratchInsuranceList, so the price passed here
     * must match the one used for the list for both to describe the same table. Returns null if no
     * entry in that band is checked.
     */
    public static String getScratchInsuranceName(double price) {
        initScratch();
        if (price < 30.0 * 10000) {
            for (int i = 0; i < scratchMinInsuranceList.size(); i++) {
                if (scratchMinInsuranceList.get(i).check) {
                    return scratchMinInsuranceList.get(i).name;
                }
            }
        } else if (price >= 30 * 10000 && price < 50 * 10000) {
            for (int i = 0; i < scratchMiddleInsuranceList.size(); i++) {
                if (scratchMiddleInsuranceList.get(i).check) {
                    return scratchMiddleInsuranceList.get(i).name;
                }
            }
        } else {
            for (int i = 0; i < scratchMaxInsuranceList.size(); i++) {
                if (scratchMaxInsuranceList.get(i).check) {
                    return scratchMaxInsuranceList.get(i).name;
                }
            }
        }

        return null;
    }

    /**
     * Returns the type string of the checked tier in the price band. For example, the default tier
     * at index 1 with price 200000 gives "570".
     */
    public static String getScratchInsurancePrice(double price) {
        initScratch();
        if (price < 30.0 * 10000) {
            for (int i = 0; i < scratchMinInsuranceList.size(); i++) {
                if (scratchMinInsuranceList.get(i).check) {
                    return scratchMinInsuranceList.get(i).type;
                }
            }
        } else if (price >= 30 * 10000 && price < 50 * 10000) {
            for (int i = 0; i < scratchMiddleInsuranceList.size(); i++) {
                if (scratchMiddleInsuranceList.get(i).check) {
                    return scratchMiddleInsuranceList.get(i).type;
                }
            }
        } else {
            for (int i = 0; i < scratchMaxInsuranceList.size(); i++) {
                if (scratchMaxInsuranceList.get(i).check) {
                    return scratchMaxInsuranceList.get(i).type;
                }
            }
        }

        return null;
    }


    /**
     * The price only matters when the list is empty; see initGlass.
     */
    public static ArrayList<Calculator> getGlassInsuranceList(double price) {
        initGlass(price);
        return glassListInsuranceList;
    }

    /**
     * Index 0 starts checked, so the default label is the first entry's.
     */
    public static String getGlassInsuranceName(double price) {
        initGlass(price);
        for (int i = 0; i < glassListInsuranceList.size(); i++) {
            if (glassListInsuranceList.get(i).check) {
                return glassListInsuranceList.get(i).name;
            }
        }


        return null;
    }

    /**
     * Returns the stored amount, which may come from an earlier price rather than the one passed
     * now, unless cleanList ran in between.
     */
    public static String getGlassInsuranceType(double price) {
        initGlass(price);
        for (int i = 0; i < glassListInsuranceList.size(); i++) {
            if (glassListInsuranceList.get(i).check) {
                return glassListInsuranceList.get(i).type;
            }
        }


        return null;
    }


    /**
     * removeAll with the list itself as argument removes every element, leaving each list empty.
     * The next getter then rebuilds it with default amounts and default check flags, and the glass
     * amounts are recomputed from the next price given. Any selection made by the set methods is
     * lost.
     */
    public static void cleanList() {
        travelList.removeAll(travelList);
        compulsoryInsuranceList.removeAll(compulsoryInsuranceList);
        threeInsuranceList.removeAll(threeInsuranceList);
        threeMoreInsuranceList.removeAll(threeMoreInsuranceList);
        scratchMinInsuranceList.removeAll(scratchMinInsuranceList);
        scratchMiddleInsuranceList.removeAll(scratchMiddleInsuranceList);
        scratchMaxInsuranceList.removeAll(scratchMaxInsuranceList);
        glassListInsuranceList.removeAll(glassListInsuranceList);
        firstList.removeAll(firstList);
        yearList.removeAll(yearList);
    }


    /**
     * Fills four labels only. Index 0 starts checked.
     */
    private static void initFirst() {
        if (firstList.size() == 0) {
            Calculator c1 = new Calculator();
            c1.name = "30%";
            c1.check = true;
            firstList.add(c1);

            Calculator c2 = new Calculator();
            c2.name = "40%";
            firstList.add(c2);

            Calculator c3 = new Calculator();
            c3.name = "50%";
            firstList.add(c3);


            Calculator c4 = new Calculator();
            c4.name = "60%";
            firstList.add(c4);

        }
    }

    public static ArrayList<Calculator> getFirstList() {
        initFirst();
        return firstList;
    }

    /**
     * Returns the checked entry's name, since initFirst sets no type on these entries. Returns
     * null if none is checked.
     */
    public static String getFirstType() {
        initFirst();
        for (int i = 0; i < firstList.size(); i++) {
            if (firstList.get(i).check) {
                return firstList.get(i).name;
            }
        }
        return null;
    }


    /**
     * Fills five labels. Index 2 starts checked, so getYearType returns the third label until the
     * flags change.
     */
    private static void initYear() {
        if (yearList.size() == 0) {
            Calculator c1 = new Calculator();
            c1.name = "1年";
            yearList.add(c1);

            Calculator c2 = new Calculator();
            c2.name = "2年";
            yearList.add(c2);

            Calculator c3 = new Calculator();
            c3.name = "3年";
            c3.check = true;
            yearList.add(c3);


            Calculator c4 = new Calculator();
            c4.name = "4年";
            yearList.add(c4);

            Calculator c5 = new Calculator();
            c5.name = "5年";
            yearList.add(c5);

        }
    }

    public static ArrayList<Calculator> getYearList() {
        initYear();
        return yearList;
    }

    /**
     * The selection changes only through the check flags of entries returned live by getYearList.
     * The first checked one is returned.
     */
    public static String getYearType() {
        initYear();
        for (int i = 0; i < yearList.size(); i++) {
            if (yearList.get(i).check) {
                return yearList.get(i).name;
            }
        }
        return null;
    }


}
