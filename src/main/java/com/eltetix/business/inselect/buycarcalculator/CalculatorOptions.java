/*
 * Holds the calculator's pick lists as static, lazily filled lists of Calculator entries, each
 * with a display name, a type string and a check flag marking the current choice. Each getter
 * first calls the matching init method, which fills its lists only while they are empty. It then
 * either returns the shared list or scans it for the first checked entry and returns that entry's
 * type or name, or null if none is checked. Callers that flip check flags on a returned list
 * change what later reads see, and clearAll empties everything so the next getter rebuilds the
 * defaults.
 */
package com.eltetix.business.inselect.buycarcalculator;

import com.eltetix.entity.Calculator;

import java.util.ArrayList;

public class CalculatorOptions {

    /**
     * Picks the tier list by price and returns the type of its first checked entry. Example with
     * defaults: 350000 falls in the middle band, whose checked entry is "5千", giving "900"; 299999
     * gives "570" and 500000 gives "1100".
     */
    public static String getSelectedPriceTierType(double price) {
        initPriceTierOptions();
        if (price < 300000) {
            for(int i = 0; i < smallPriceOptions.size(); i ++) {
                if(smallPriceOptions.get(i).check) {
                    return smallPriceOptions.get(i).type;
                }
            }
        } else if (price >= 300000 && price < 500000) {
            for(int i = 0; i < midPriceOptions.size(); i ++) {
                if(midPriceOptions.get(i).check) {
                    return midPriceOptions.get(i).type;
                }
            }
        } else {
            for(int i = 0; i < largePriceOptions.size(); i ++) {
                if(largePriceOptions.get(i).check) {
                    return largePriceOptions.get(i).type;
                }
            }
        }

        // Null means the chosen tier list holds no checked entry.
        return null;
    }

    /**
     * Uses the same price banding as getSelectedPriceTierType but returns the label; with defaults
     * every band yields "5千", since index 1 is checked in all three lists.
     */
    public static String getSelectedPriceTierName(double price) {
        initPriceTierOptions();
        if (price < 300000) {
            for(int i = 0; i < smallPriceOptions.size(); i ++) {
                if(smallPriceOptions.get(i).check) {
                    return smallPriceOptions.get(i).name;
                }
            }
        } else if (price >= 300000 && price < 500000) {
            for(int i = 0; i < midPriceOptions.size(); i ++) {
                if(midPriceOptions.get(i).check) {
                    return midPriceOptions.get(i).name;
                }
            }
        } else {
            for(int i = 0; i < largePriceOptions.size(); i ++) {
                if(largePriceOptions.get(i).check) {
                    return largePriceOptions.get(i).name;
                }
            }
        }

        return null;
    }

    /**
     * Returns the type of the first checked seat-count entry; with defaults that is the first
     * entry, "950".
     */
    public static String getSelectedSeatCountType() {
        initSeatCountOptions();
        for(int i = 0; i < seatCountOptions.size(); i ++) {
            if(seatCountOptions.get(i).check) {
                return seatCountOptions.get(i).type;
            }
        }

        return null;
    }

    /**
     * Label counterpart of getSelectedSeatCountType, null when no entry is checked.
     */
    public static String getSelectedSeatCountName() {
        initSeatCountOptions();
        for(int i = 0; i < seatCountOptions.size(); i ++) {
            if(seatCountOptions.get(i).check) {
                return seatCountOptions.get(i).name;
            }
        }

        return null;
    }

    /**
     * Returns the shared list itself, not a copy, so changes to its entries' check flags are what
     * the selected-seat getters read.
     */
    public static ArrayList<Calculator> getSeatCountOptions() {
        initSeatCountOptions();
        return seatCountOptions;
    }

    /**
     * Each list below is public and static, and its init method fills it only while it is empty,
     * so every screen reads and changes the same entries.
     */
    public static ArrayList<Calculator> displacementOptions = new ArrayList<Calculator>();

    public static ArrayList<Calculator> seatCountOptions = new ArrayList<Calculator>();

    public static ArrayList<Calculator> insuranceAmountOptions = new ArrayList<Calculator>();
    /**
     * Holds the same labels as insuranceAmountOptions with different type strings;
     * getInsuranceOptions chooses between the two by its vehicleDamageInsurance flag.
     */
    public static ArrayList<Calculator> insuranceAmountOptionsAlt = new ArrayList<Calculator>();

    /**
     * Three tier lists of four entries each, parallel by index: selectPriceTier sets the same
     * index in all of them.
     */
    public static ArrayList<Calculator> smallPriceOptions = new ArrayList<Calculator>();
    public static ArrayList<Calculator> midPriceOptions = new ArrayList<Calculator>();
    public static ArrayList<Calculator> largePriceOptions = new ArrayList<Calculator>();

    /**
     * With defaults returns "280", the type of the checked "1.0-1.6L(含)" entry.
     */
    public static String getSelectedDisplacementType() {
        initDisplacementOptions();
        for(int i = 0; i < displacementOptions.size(); i ++) {
            if(displacementOptions.get(i).check) {
                return displacementOptions.get(i).type;
            }
        }

        return null;
    }

    public static String getSelectedDisplacementName() {
        initDisplacementOptions();
        for(int i = 0; i < displacementOptions.size(); i ++) {
            if(displacementOptions.get(i).check) {
                return displacementOptions.get(i).name;
            }
        }

        return null;
    }

    /**
     * Filled from the price given on the first call while the list is empty, so later calls with
     * another price keep the old amounts until clearAll runs.
     */
    public static ArrayList<Calculator> originOptions = new ArrayList<Calculator>();

    private static void initOriginOptions(Double price) {
        if(originOptions.size() != 0) {
            return;
        }

        Calculator calculator = new Calculator();
        calculator.name = "进口";
        // The type is the price times 0.0025, rounded; for a price of 200000 that is "500", and
        // the second entry's 0.0015 gives "300".
        calculator.type = String.valueOf(Math.round(price * 0.0025));
        // The first entry, "进口", starts as the checked one.
        calculator.check = true;
        originOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "国产";
        calculator.type = String.valueOf(Math.round(price * 0.0015));
        originOptions.add(calculator);
    }

    /**
     * Down-payment and loan-term entries set only name and check; no type is assigned to them
     * here.
     */
    public static ArrayList<Calculator> downPaymentOptions = new ArrayList<Calculator>();

    /**
     * With defaults returns "30%", the first entry.
     */
    public static String getSelectedDownPaymentName() {
        initDownPaymentOptions();
        for(int i = 0; i < downPaymentOptions.size(); i ++) {
            if(downPaymentOptions.get(i).check) {
                return downPaymentOptions.get(i).name;
            }
        }

        return null;
    }

    public static ArrayList<Calculator> loanTermOptions = new ArrayList<Calculator>();

    /**
     * With defaults returns "3年", the third entry.
     */
    public static String getSelectedLoanTermName() {
        initLoanTermOptions();
        for(int i = 0; i < loanTermOptions.size(); i ++) {
            if(loanTermOptions.get(i).check) {
                return loanTermOptions.get(i).name;
            }
        }

        return null;
    }

    /**
     * Fills four down-payment labels; later calls return at once while the list is non-empty.
     */
    private static void initDownPaymentOptions() {
        if(downPaymentOptions.size() != 0) {
            return;
        }

        Calculator calculator = new Calculator();
        calculator.name = "30%";
        calculator.check = true;
        downPaymentOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "40%";
        downPaymentOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "50%";
        downPaymentOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "60%";
        downPaymentOptions.add(calculator);
    }

    /**
     * Only smallPriceOptions is tested, so the three tier lists are assumed to be filled and
     * cleared together, as this method and clearAll do.
     */
    private static void initPriceTierOptions() {
        if(smallPriceOptions.size() != 0) {
            return;
        }

        Calculator calculator = new Calculator();
        calculator.name = "2千";
        calculator.type = "400";
        smallPriceOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "5千";
        calculator.type = "570";
        calculator.check = true;
        smallPriceOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "1万";
        calculator.type = "760";
        smallPriceOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "2万";
        calculator.type = "1140";
        smallPriceOptions.add(calculator);

        // Middle band entries mirror the small band's labels and default index, with their own
        // type strings.
        calculator = new Calculator();
        calculator.name = "2千";
        calculator.type = "585";
        midPriceOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "5千";
        calculator.type = "900";
        calculator.check = true;
        midPriceOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "1万";
        calculator.type = "1170";
        midPriceOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "2万";
        calculator.type = "1780";
        midPriceOptions.add(calculator);

        // The large band follows the same layout, so index i means the same label in each band.
        calculator = new Calculator();
        calculator.name = "2千";
        calculator.type = "850";
        largePriceOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "5千";
        calculator.type = "1100";
        calculator.check = true;
        largePriceOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "1万";
        calculator.type = "1500";
        largePriceOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "2万";
        calculator.type = "2250";
        largePriceOptions.add(calculator);
    }

    /**
     * Two seat-count entries, the first checked by default.
     */
    private static void initSeatCountOptions() {
        if(seatCountOptions.size() != 0) {
            return;
        }
        Calculator calculator = new Calculator();
        calculator.name = "家用6座以下";
        calculator.type = "950";
        calculator.check = true;
        seatCountOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "家用6座及以上";
        calculator.type = "1100";
        seatCountOptions.add(calculator);
    }

    /**
     * Fills both insurance-amount lists in one pass, guarded only by the main list being empty;
     * each has six entries with "不选" last at type "0".
     */
    private static void initInsuranceOptions() {
        if(insuranceAmountOptions.size() != 0) {
            return;
        }

        Calculator calculator = new Calculator();
        calculator.name = "5万";
        calculator.type = "516";
        insuranceAmountOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "10万";
        calculator.type = "746";
        calculator.check = true;
        insuranceAmountOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "20万";
        calculator.type = "924";
        insuranceAmountOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "50万";
        calculator.type = "1252";
        insuranceAmountOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "100万";
        calculator.type = "1630";
        insuranceAmountOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "不选";
        calculator.type = "0";
        insuranceAmountOptions.add(calculator);

        calculator = new Calculator();
        calculator.name = "5万";
        calculator.type = "478";
        insuranceAmountOptionsAlt.add(calculator);
        calculator = new Calculator();
        calculator.name = "10万";
        calculator.type = "674";
        calculator.check = true;
        insuranceAmountOptionsAlt.add(calculator);
        calculator = new Calculator();
        calculator.name = "20万";
        calculator.type = "821";
        insuranceAmountOptionsAlt.add(calculator);
        calculator = new Calculator();
        calculator.name = "50万";
        calculator.type = "1094";
        insuranceAmountOptionsAlt.add(calculator);
        calculator = new Calculator();
        calculator.name = "100万";
        calculator.type = "1425";
        insuranceAmountOptionsAlt.add(calculator);
        calculator = new Calculator();
        calculator.name = "不选";
        calculator.type = "0";
        insuranceAmountOptionsAlt.add(calculator);
    }

    /**
     * Seven displacement bands in ascending order; index 1 is the default choice.
     */
    private static void initDisplacementOptions() {
        if(displacementOptions.size() != 0) {
            return;
        }

        Calculator calculator = new Calculator();
        calculator.name = "1.0L(含)以下";
        calculator.type = "200";
        displacementOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "1.0-1.6L(含)";
        calculator.type = "280";
        calculator.check = true;
        displacementOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "1.6-2.0L(含)";
        calculator.type = "320";
        displacementOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "2.0-2.5L(含)";
        calculator.type = "600";
        displacementOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "2.5-3.0L(含)";
        calculator.type = "1280";
        displacementOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "3.0-4.0L(含)";
        calculator.type = "2320";
        displacementOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "4.0L以上";
        calculator.type = "3520";
        displacementOptions.add(calculator);
    }

    /**
     * Five loan terms; the third, "3年", is checked by default.
     */
    private static void initLoanTermOptions() {
        if(loanTermOptions.size() != 0) {
            return;
        }

        Calculator calculator = new Calculator();
        calculator.name = "1年";
        loanTermOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "2年";
        loanTermOptions.add(calculator);

        calculator = new Calculator();
        calculator.name = "3年";
        calculator.check = true;
        loanTermOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "4年";
        loanTermOptions.add(calculator);
        calculator = new Calculator();
        calculator.name = "5年";
        loanTermOptions.add(calculator);
    }

    /**
     * Returns the shared list, not a copy: true yields insuranceAmountOptionsAlt, false yields
     * insuranceAmountOptions.
     */
    public static ArrayList<Calculator> getInsuranceOptions(boolean vehicleDamageInsurance) {
        initInsuranceOptions();
        if(vehicleDamageInsurance) {
            return insuranceAmountOptionsAlt;
        } else {
            return insuranceAmountOptions;
        }
    }

    /**
     * Reads the list picked by the same flag; with defaults both give "10万", since index 1 is
     * checked in each.
     */
    public static String getSelectedInsuranceName(boolean vehicleDamageInsurance) {
        initInsuranceOptions();
        if(vehicleDamageInsurance) {
            for(int i = 0; i < insuranceAmountOptionsAlt.size(); i ++) {
                if(insuranceAmountOptionsAlt.get(i).check) {
                    return insuranceAmountOptionsAlt.get(i).name;
                }
            }
        } else {
            for(int i = 0; i < insuranceAmountOptions.size(); i ++) {
                if(insuranceAmountOptions.get(i).check) {
                    return insuranceAmountOptions.get(i).name;
                }
            }
        }

        return null;
    }

    /**
     * Same as getSelectedInsuranceName but returns the type: with defaults "674" when the flag is
     * true and "746" when it is false.
     */
    public static String getSelectedInsuranceType(boolean vehicleDamageInsurance) {
        initInsuranceOptions();
        if(vehicleDamageInsurance) {
            for(int i = 0; i < insuranceAmountOptionsAlt.size(); i ++) {
                if(insuranceAmountOptionsAlt.get(i).check) {
                    return insuranceAmountOptionsAlt.get(i).type;
                }
            }
        } else {
            for(int i = 0; i < insuranceAmountOptions.size(); i ++) {
                if(insuranceAmountOptions.get(i).check) {
                    return insuranceAmountOptions.get(i).type;
                }
            }
        }

        return null;
    }

    /**
     * Clears the check flag at every index of all three tier lists, then sets index i in each, so
     * the choice carries over when the price moves to another band. It does not call
     * initPriceTierOptions: on empty lists the loop does nothing and get(i) throws
     * IndexOutOfBoundsException, so a tier getter must run first, and i must lie in 0 to 3.
     */
    public static void selectPriceTier(int i) {
        // The small list's size bounds the loop for all three lists, relying on their equal length
        // of four.
        int size = smallPriceOptions.size();
        for(int j = 0; j < size; j ++) {
            smallPriceOptions.get(j).check = false;
            midPriceOptions.get(j).check = false;
            largePriceOptions.get(j).check = false;
        }

        smallPriceOptions.get(i).check = true;
        midPriceOptions.get(i).check = true;
        largePriceOptions.get(i).check = true;
    }

    /**
     * Passes the price to initOriginOptions, which only uses it while the list is empty, then
     * returns the shared list.
     */
    public static ArrayList<Calculator> getOriginOptions(double carPrice) {
        initOriginOptions(carPrice);
        return originOptions;
    }

    /**
     * Returns the checked entry's computed amount as a string; after a first call with 200000 that
     * is "500".
     */
    public static String getSelectedOriginType(double carPrice) {
        initOriginOptions(carPrice);
        for(int i = 0; i < originOptions.size(); i ++) {
            if(originOptions.get(i).check) {
                return originOptions.get(i).type;
            }
        }

        return null;
    }

    /**
     * Label counterpart of getSelectedOriginType; with defaults it returns "进口".
     */
    public static String getSelectedOriginName(double carPrice) {
        initOriginOptions(carPrice);
        for(int i = 0; i < originOptions.size(); i ++) {
            if(originOptions.get(i).check) {
                return originOptions.get(i).name;
            }
        }

        return null;
    }

    /**
     * Uses the same bands as getSelectedPriceTierType: below 300000 small, from 300000 up to but
     * excluding 500000 middle, otherwise large.
     */
    public static ArrayList<Calculator> getPriceTierOptions(double carPrice) {
        initPriceTierOptions();
        if (carPrice < 300000) {
            return smallPriceOptions;
        } else if (carPrice >= 300000 && carPrice < 500000) {
            return midPriceOptions;
        } else {
            return largePriceOptions;
        }
    }

    /**
     * Clears all flags, then sets the same index i in both insurance lists, so switching
     * vehicleDamageInsurance keeps the chosen amount's label. Like selectPriceTier it skips
     * initialization, so an insurance getter must have filled the lists first, and i must lie in 0
     * to 5.
     */
    public static void selectInsuranceAmount(int i) {
        for(int j = 0; j < insuranceAmountOptionsAlt.size(); j ++) {
            insuranceAmountOptionsAlt.get(j).check = false;
            insuranceAmountOptions.get(j).check = false;
        }

        insuranceAmountOptions.get(i).check = true;
        insuranceAmountOptionsAlt.get(i).check = true;
    }

    /**
     * Returns the shared down-payment list after filling it if empty.
     */
    public static ArrayList<Calculator> getDownPaymentOptions() {
        initDownPaymentOptions();
        return downPaymentOptions;
    }

    public static ArrayList<Calculator> getDisplacementOptions() {
        initDisplacementOptions();
        return displacementOptions;
    }

    /**
     * Returns the shared loan-term list after filling it if empty.
     */
    public static ArrayList<Calculator> getLoanTermOptions() {
        initLoanTermOptions();
        return loanTermOptions;
    }

    /**
     * Empties every list so the next getter refills it with the default checks; this also lets
     * originOptions be recomputed from a new price.
     */
    public static void clearAll(){
        displacementOptions.removeAll(displacementOptions);
        seatCountOptions.removeAll(seatCountOptions);
        insuranceAmountOptions.removeAll(insuranceAmountOptions);
        insuranceAmountOptionsAlt.removeAll(insuranceAmountOptionsAlt);
        smallPriceOptions.removeAll(smallPriceOptions);
        midPriceOptions.removeAll(midPriceOptions);
        largePriceOptions.removeAll(largePriceOptions);
        originOptions.removeAll(originOptions);
        downPaymentOptions.removeAll(downPaymentOptions);
        loanTermOptions.removeAll(loanTermOptions);
    }
}
