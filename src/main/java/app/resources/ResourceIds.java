/*
 * Keeps fixed arrays of integer ids next to int constants that record positions inside those
 * arrays, so code reading values laid out in the order of one array can reach a single entry
 * through a named offset rather than a bare number. The two kinds of member are linked only by
 * their names: no code checks that a constant is in range or still points at the intended entry.
 * Any change to an array's contents therefore has to be matched by every constant that names it.
 * Every member is a public static final field and no method is declared, so the only work done
 * when the class is initialized is building the arrays.
 */
package app.resources;

/**
 * Attribute id arrays for reading styled attributes, and the position of each
 * attribute inside its array (IDS_n_INDEX_k is index k of IDS_n).
 */
public abstract class ResourceIds {
    /**
     * Each index constant is a compile-time constant, so Java copies its value into every class
     * that reads it when that class is compiled; editing a value here reaches those readers only
     * after they are rebuilt. The constants are declared in an interleaved order across arrays,
     * and that order has no effect. IDS_5 has 16 entries (positions 0 to 15), so position 10 is in
     * range and selects its eleventh entry.
     */
    public static final int IDS_5_INDEX_10 = 10;
    /**
     * IDS_12 has five entries and its constants cover positions 0 to 4, one for each entry; this
     * one selects 2130969300.
     */
    public static final int IDS_12_INDEX_2 = 2;
    /**
     * IDS_25 has nine entries, but constants exist only for positions 4, 5 and 6. This one selects
     * 2130969635, the same id that IDS_8 holds at position 20, so the offset cannot be carried
     * over from one array to another.
     */
    public static final int IDS_25_INDEX_6 = 6;
    /**
     * Position 4 of the six-entry IDS_32 holds 2130969773, while IDS_41 holds that same id at
     * position 0. An index is therefore meaningful only for the one array named in its constant.
     */
    public static final int IDS_32_INDEX_4 = 4;
    public static final int IDS_39_INDEX_0 = 0;
    public static final int IDS_56_INDEX_7 = 7;
    /**
     * IDS_69 has 75 entries, so its valid positions run from 0 to 74. Named constants for it cover
     * 0 to 62 and 65 to 74, and INDEX_74 is its last entry, 2130970053.
     */
    public static final int IDS_69_INDEX_33 = 33;
    public static final int IDS_5_INDEX_11 = 11;
    /**
     * IDS_10 has 42 entries (positions 0 to 41). Its constants name every position except 2 and
     * 38, and INDEX_41 selects the last entry, 2130970204.
     */
    public static final int IDS_10_INDEX_0 = 0;
    public static final int IDS_12_INDEX_3 = 3;
    public static final int IDS_32_INDEX_5 = 5;
    public static final int IDS_39_INDEX_1 = 1;
    public static final int IDS_56_INDEX_8 = 8;
    /**
     * IDS_63 has ten entries and its constants name all of positions 0 to 9. Position 0 holds
     * 16843039, which is also entry 0 of IDS_8 and IDS_60.
     */
    public static final int IDS_63_INDEX_0 = 0;
    public static final int IDS_69_INDEX_34 = 34;
    public static final int IDS_5_INDEX_12 = 12;
    public static final int IDS_10_INDEX_1 = 1;
    public static final int IDS_12_INDEX_4 = 4;
    public static final int IDS_26_INDEX_0 = 0;
    public static final int IDS_39_INDEX_2 = 2;
    public static final int IDS_56_INDEX_9 = 9;
    public static final int IDS_63_INDEX_1 = 1;
    public static final int IDS_69_INDEX_35 = 35;
    public static final int IDS_5_INDEX_13 = 13;
    public static final int IDS_10_INDEX_3 = 3;
    public static final int IDS_26_INDEX_1 = 1;
    /**
     * Only positions 0, 2, 4 and 7 of the eight-entry IDS_33 have constants, selecting 16842766,
     * 2130968779, 2130969770 and 2130969830. Position 7 is its last valid slot, so shortening
     * IDS_33 would make IDS_33_INDEX_7 throw ArrayIndexOutOfBoundsException when used as an index.
     */
    public static final int IDS_33_INDEX_0 = 0;
    public static final int IDS_39_INDEX_3 = 3;
    public static final int IDS_56_INDEX_10 = 10;
    public static final int IDS_63_INDEX_2 = 2;
    public static final int IDS_69_INDEX_36 = 36;
    public static final int IDS_5_INDEX_14 = 14;
    public static final int IDS_10_INDEX_4 = 4;
    /**
     * IDS_13 has two entries, so 0 and 1 are its only valid positions, and both have constants.
     */
    public static final int IDS_13_INDEX_0 = 0;
    public static final int IDS_26_INDEX_2 = 2;
    public static final int IDS_33_INDEX_2 = 2;
    public static final int IDS_56_INDEX_11 = 11;
    public static final int IDS_63_INDEX_3 = 3;
    public static final int IDS_69_INDEX_37 = 37;
    public static final int IDS_5_INDEX_15 = 15;
    public static final int IDS_10_INDEX_5 = 5;
    public static final int IDS_13_INDEX_1 = 1;
    public static final int IDS_26_INDEX_3 = 3;
    public static final int IDS_33_INDEX_4 = 4;
    /**
     * IDS_40 holds 2130968748 and 2130970310, which IDS_37 also holds at positions 5 and 10. So
     * IDS_40_INDEX_1 and IDS_37_INDEX_10 reach the same id through different offsets.
     */
    public static final int IDS_40_INDEX_0 = 0;
    public static final int IDS_56_INDEX_12 = 12;
    public static final int IDS_63_INDEX_4 = 4;
    public static final int IDS_69_INDEX_38 = 38;
    public static final int IDS_10_INDEX_6 = 6;
    public static final int IDS_26_INDEX_4 = 4;
    public static final int IDS_33_INDEX_7 = 7;
    public static final int IDS_40_INDEX_1 = 1;
    public static final int IDS_56_INDEX_13 = 13;
    public static final int IDS_63_INDEX_5 = 5;
    public static final int IDS_69_INDEX_39 = 39;
    /**
     * IDS_6 has 17 entries and its constants name every position from 0 to 16. This one selects
     * 2130968620, the smallest id in that array.
     */
    public static final int IDS_6_INDEX_0 = 0;
    public static final int IDS_10_INDEX_7 = 7;
    public static final int IDS_14_INDEX_0 = 0;
    public static final int IDS_56_INDEX_14 = 14;
    public static final int IDS_63_INDEX_6 = 6;
    public static final int IDS_69_INDEX_40 = 40;
    public static final int IDS_6_INDEX_1 = 1;
    public static final int IDS_10_INDEX_8 = 8;
    public static final int IDS_14_INDEX_1 = 1;
    /**
     * IDS_34 has eleven entries. Its constants cover positions 1 to 5 and 7 to 10, and position 1
     * holds 2130968669.
     */
    public static final int IDS_34_INDEX_1 = 1;
    public static final int IDS_41_INDEX_0 = 0;
    public static final int IDS_56_INDEX_15 = 15;
    public static final int IDS_63_INDEX_7 = 7;
    public static final int IDS_69_INDEX_41 = 41;
    public static final int IDS_6_INDEX_2 = 2;
    public static final int IDS_10_INDEX_9 = 9;
    public static final int IDS_14_INDEX_2 = 2;
    public static final int IDS_28_INDEX_0 = 0;
    public static final int IDS_34_INDEX_2 = 2;
    public static final int IDS_41_INDEX_1 = 1;
    public static final int IDS_56_INDEX_16 = 16;
    public static final int IDS_63_INDEX_8 = 8;
    public static final int IDS_69_INDEX_42 = 42;
    public static final int IDS_6_INDEX_3 = 3;
    public static final int IDS_10_INDEX_10 = 10;
    public static final int IDS_28_INDEX_1 = 1;
    public static final int IDS_34_INDEX_3 = 3;
    public static final int IDS_63_INDEX_9 = 9;
    public static final int IDS_69_INDEX_43 = 43;
    public static final int IDS_6_INDEX_4 = 4;
    public static final int IDS_10_INDEX_11 = 11;
    public static final int IDS_28_INDEX_2 = 2;
    public static final int IDS_34_INDEX_4 = 4;
    public static final int IDS_42_INDEX_0 = 0;
    /**
     * IDS_57 has 29 entries (0 to 28). Constants name only positions 0, 3, 4, 7 to 11, 16, 17, 24
     * and 27; position 0 holds 16842804.
     */
    public static final int IDS_57_INDEX_0 = 0;
    public static final int IDS_69_INDEX_44 = 44;
    public static final int IDS_6_INDEX_5 = 5;
    public static final int IDS_10_INDEX_12 = 12;
    public static final int IDS_28_INDEX_3 = 3;
    public static final int IDS_34_INDEX_5 = 5;
    public static final int IDS_42_INDEX_1 = 1;
    public static final int IDS_57_INDEX_3 = 3;
    /**
     * IDS_64, like IDS_21, IDS_52, IDS_55 and IDS_68, holds a single id, so 0 is the only valid
     * position and any other value used as an index would throw ArrayIndexOutOfBoundsException.
     */
    public static final int IDS_64_INDEX_0 = 0;
    public static final int IDS_69_INDEX_45 = 45;
    public static final int IDS_6_INDEX_6 = 6;
    public static final int IDS_10_INDEX_13 = 13;
    public static final int IDS_28_INDEX_4 = 4;
    public static final int IDS_34_INDEX_7 = 7;
    public static final int IDS_57_INDEX_4 = 4;
    public static final int IDS_69_INDEX_46 = 46;
    public static final int IDS_6_INDEX_7 = 7;
    public static final int IDS_10_INDEX_14 = 14;
    /**
     * IDS_18 has seven entries; constants name positions 0 and 2 to 6, and position 1 has no
     * constant.
     */
    public static final int IDS_18_INDEX_0 = 0;
    public static final int IDS_34_INDEX_8 = 8;
    public static final int IDS_57_INDEX_7 = 7;
    public static final int IDS_69_INDEX_47 = 47;
    public static final int IDS_6_INDEX_8 = 8;
    public static final int IDS_10_INDEX_15 = 15;
    public static final int IDS_18_INDEX_2 = 2;
    public static final int IDS_34_INDEX_9 = 9;
    public static final int IDS_44_INDEX_0 = 0;
    public static final int IDS_57_INDEX_8 = 8;
    public static final int IDS_69_INDEX_48 = 48;
    public static final int IDS_6_INDEX_9 = 9;
    public static final int IDS_10_INDEX_16 = 16;
    public static final int IDS_18_INDEX_3 = 3;
    /**
     * IDS_30 has seven entries and its constants name each of positions 0 to 6. Entry 0 is
     * 16843296, which IDS_57 holds at position 5.
     */
    public static final int IDS_30_INDEX_0 = 0;
    public static final int IDS_34_INDEX_10 = 10;
    public static final int IDS_44_INDEX_1 = 1;
    public static final int IDS_57_INDEX_9 = 9;
    public static final int IDS_69_INDEX_49 = 49;
    public static final int IDS_6_INDEX_10 = 10;
    public static final int IDS_10_INDEX_17 = 17;
    public static final int IDS_18_INDEX_4 = 4;
    public static final int IDS_30_INDEX_1 = 1;
    public static final int IDS_44_INDEX_2 = 2;
    public static final int IDS_57_INDEX_10 = 10;
    public static final int IDS_68_INDEX_0 = 0;
    public static final int IDS_69_INDEX_50 = 50;
    public static final int IDS_6_INDEX_11 = 11;
    public static final int IDS_10_INDEX_18 = 18;
    public static final int IDS_18_INDEX_5 = 5;
    public static final int IDS_30_INDEX_2 = 2;
    /**
     * IDS_35 has ten entries and its constants name positions 0 to 9. Its first four entries,
     * 16843191 to 16843194, also sit at positions 2 to 5 of IDS_31.
     */
    public static final int IDS_35_INDEX_0 = 0;
    public static final int IDS_44_INDEX_3 = 3;
    public static final int IDS_57_INDEX_11 = 11;
    public static final int IDS_69_INDEX_51 = 51;
    public static final int IDS_6_INDEX_12 = 12;
    public static final int IDS_10_INDEX_19 = 19;
    public static final int IDS_18_INDEX_6 = 6;
    public static final int IDS_30_INDEX_3 = 3;
    public static final int IDS_35_INDEX_1 = 1;
    public static final int IDS_44_INDEX_4 = 4;
    public static final int IDS_57_INDEX_16 = 16;
    /**
     * IDS_69 constants from 0 upward select the array's leading entries in order: position 0 is
     * 16842766 and position 7 is 2130968719, the first of its larger ids.
     */
    public static final int IDS_69_INDEX_0 = 0;
    public static final int IDS_69_INDEX_52 = 52;
    public static final int IDS_6_INDEX_13 = 13;
    public static final int IDS_10_INDEX_20 = 20;
    public static final int IDS_30_INDEX_4 = 4;
    public static final int IDS_35_INDEX_2 = 2;
    public static final int IDS_57_INDEX_17 = 17;
    public static final int IDS_69_INDEX_1 = 1;
    public static final int IDS_69_INDEX_53 = 53;
    public static final int IDS_6_INDEX_14 = 14;
    public static final int IDS_10_INDEX_21 = 21;
    public static final int IDS_19_INDEX_0 = 0;
    public static final int IDS_30_INDEX_5 = 5;
    public static final int IDS_35_INDEX_3 = 3;
    public static final int IDS_45_INDEX_0 = 0;
    public static final int IDS_57_INDEX_24 = 24;
    public static final int IDS_69_INDEX_2 = 2;
    public static final int IDS_69_INDEX_54 = 54;
    public static final int IDS_6_INDEX_15 = 15;
    public static final int IDS_10_INDEX_22 = 22;
    public static final int IDS_19_INDEX_1 = 1;
    public static final int IDS_30_INDEX_6 = 6;
    public static final int IDS_35_INDEX_4 = 4;
    public static final int IDS_45_INDEX_1 = 1;
    public static final int IDS_57_INDEX_27 = 27;
    public static final int IDS_69_INDEX_3 = 3;
    public static final int IDS_69_INDEX_55 = 55;
    public static final int IDS_6_INDEX_16 = 16;
    public static final int IDS_10_INDEX_23 = 23;
    public static final int IDS_35_INDEX_5 = 5;
    public static final int IDS_45_INDEX_2 = 2;
    public static final int IDS_69_INDEX_4 = 4;
    public static final int IDS_69_INDEX_56 = 56;
    public static final int IDS_10_INDEX_24 = 24;
    /**
     * IDS_20 has 17 entries (0 to 16). Constants name positions 0 to 12, 15 and 16, so entries 13
     * and 14 are reachable only by a literal offset.
     */
    public static final int IDS_20_INDEX_0 = 0;
    /**
     * IDS_31 has 24 entries (0 to 23); its constants name every position except 20. INDEX_23
     * selects the last entry, 2130970257.
     */
    public static final int IDS_31_INDEX_0 = 0;
    public static final int IDS_35_INDEX_6 = 6;
    public static final int IDS_58_INDEX_0 = 0;
    public static final int IDS_69_INDEX_5 = 5;
    public static final int IDS_69_INDEX_57 = 57;
    public static final int IDS_10_INDEX_25 = 25;
    public static final int IDS_20_INDEX_1 = 1;
    public static final int IDS_31_INDEX_1 = 1;
    public static final int IDS_35_INDEX_7 = 7;
    public static final int IDS_46_INDEX_0 = 0;
    public static final int IDS_58_INDEX_1 = 1;
    public static final int IDS_69_INDEX_6 = 6;
    public static final int IDS_69_INDEX_58 = 58;
    /**
     * IDS_8 has 25 entries (0 to 24). Constants name positions 0 to 22 and 24: INDEX_22 selects
     * 2130969773 and INDEX_24 selects 2130969797, while position 23 holds 2130969784.
     */
    public static final int IDS_8_INDEX_0 = 0;
    public static final int IDS_10_INDEX_26 = 26;
    public static final int IDS_20_INDEX_2 = 2;
    public static final int IDS_31_INDEX_2 = 2;
    public static final int IDS_35_INDEX_8 = 8;
    public static final int IDS_46_INDEX_1 = 1;
    public static final int IDS_58_INDEX_2 = 2;
    public static final int IDS_69_INDEX_7 = 7;
    public static final int IDS_69_INDEX_59 = 59;
    /**
     * IDS_1 has nine entries and its constants name every position from 0 to 8. This one selects
     * 16842964, also entry 0 of IDS_31 and entry 1 of IDS_51.
     */
    public static final int IDS_1_INDEX_0 = 0;
    public static final int IDS_8_INDEX_1 = 1;
    public static final int IDS_10_INDEX_27 = 27;
    public static final int IDS_20_INDEX_3 = 3;
    public static final int IDS_31_INDEX_3 = 3;
    public static final int IDS_35_INDEX_9 = 9;
    public static final int IDS_46_INDEX_2 = 2;
    public static final int IDS_58_INDEX_3 = 3;
    public static final int IDS_69_INDEX_8 = 8;
    public static final int IDS_69_INDEX_60 = 60;
    public static final int IDS_1_INDEX_1 = 1;
    public static final int IDS_8_INDEX_2 = 2;
    public static final int IDS_10_INDEX_28 = 28;
    public static final int IDS_20_INDEX_4 = 4;
    public static final int IDS_31_INDEX_4 = 4;
    public static final int IDS_58_INDEX_4 = 4;
    public static final int IDS_69_INDEX_9 = 9;
    public static final int IDS_69_INDEX_61 = 61;
    public static final int IDS_1_INDEX_2 = 2;
    public static final int IDS_8_INDEX_3 = 3;
    public static final int IDS_10_INDEX_29 = 29;
    public static final int IDS_20_INDEX_5 = 5;
    public static final int IDS_31_INDEX_5 = 5;
    /**
     * IDS_36 has 13 entries; constants name positions 0 to 7, 11 and 12. INDEX_12 is its last
     * entry, 2130970035.
     */
    public static final int IDS_36_INDEX_0 = 0;
    public static final int IDS_47_INDEX_0 = 0;
    public static final int IDS_58_INDEX_5 = 5;
    public static final int IDS_69_INDEX_10 = 10;
    public static final int IDS_69_INDEX_62 = 62;
    public static final int IDS_1_INDEX_3 = 3;
    public static final int IDS_8_INDEX_4 = 4;
    public static final int IDS_10_INDEX_30 = 30;
    public static final int IDS_20_INDEX_6 = 6;
    public static final int IDS_31_INDEX_6 = 6;
    public static final int IDS_36_INDEX_1 = 1;
    public static final int IDS_47_INDEX_1 = 1;
    public static final int IDS_58_INDEX_6 = 6;
    public static final int IDS_69_INDEX_11 = 11;
    public static final int IDS_69_INDEX_65 = 65;
    public static final int IDS_1_INDEX_4 = 4;
    public static final int IDS_8_INDEX_5 = 5;
    public static final int IDS_10_INDEX_31 = 31;
    public static final int IDS_20_INDEX_7 = 7;
    public static final int IDS_31_INDEX_7 = 7;
    public static final int IDS_36_INDEX_2 = 2;
    public static final int IDS_47_INDEX_2 = 2;
    public static final int IDS_58_INDEX_7 = 7;
    public static final int IDS_69_INDEX_12 = 12;
    public static final int IDS_69_INDEX_66 = 66;
    public static final int IDS_1_INDEX_5 = 5;
    public static final int IDS_8_INDEX_6 = 6;
    public static final int IDS_10_INDEX_32 = 32;
    public static final int IDS_20_INDEX_8 = 8;
    public static final int IDS_31_INDEX_8 = 8;
    public static final int IDS_36_INDEX_3 = 3;
    public static final int IDS_47_INDEX_3 = 3;
    public static final int IDS_58_INDEX_8 = 8;
    public static final int IDS_69_INDEX_13 = 13;
    public static final int IDS_69_INDEX_67 = 67;
    public static final int IDS_1_INDEX_6 = 6;
    public static final int IDS_8_INDEX_7 = 7;
    public static final int IDS_10_INDEX_33 = 33;
    public static final int IDS_20_INDEX_9 = 9;
    public static final int IDS_31_INDEX_9 = 9;
    public static final int IDS_36_INDEX_4 = 4;
    public static final int IDS_47_INDEX_4 = 4;
    public static final int IDS_58_INDEX_9 = 9;
    public static final int IDS_69_INDEX_14 = 14;
    public static final int IDS_69_INDEX_68 = 68;
    public static final int IDS_1_INDEX_7 = 7;
    public static final int IDS_8_INDEX_8 = 8;
    public static final int IDS_10_INDEX_34 = 34;
    public static final int IDS_20_INDEX_10 = 10;
    public static final int IDS_31_INDEX_10 = 10;
    public static final int IDS_36_INDEX_5 = 5;
    public static final int IDS_69_INDEX_15 = 15;
    public static final int IDS_69_INDEX_69 = 69;
    public static final int IDS_1_INDEX_8 = 8;
    public static final int IDS_8_INDEX_9 = 9;
    public static final int IDS_10_INDEX_35 = 35;
    public static final int IDS_20_INDEX_11 = 11;
    public static final int IDS_31_INDEX_11 = 11;
    public static final int IDS_36_INDEX_6 = 6;
    /**
     * IDS_59 has eleven entries; constants name positions 0 to 6, 9 and 10. Positions 9 and 10
     * hold 2130970034 and 2130970035, the same pair found at positions 11 and 12 of IDS_36.
     */
    public static final int IDS_59_INDEX_0 = 0;
    public static final int IDS_69_INDEX_16 = 16;
    public static final int IDS_69_INDEX_70 = 70;
    public static final int IDS_8_INDEX_10 = 10;
    public static final int IDS_10_INDEX_36 = 36;
    public static final int IDS_20_INDEX_12 = 12;
    public static final int IDS_31_INDEX_12 = 12;
    public static final int IDS_36_INDEX_7 = 7;
    public static final int IDS_59_INDEX_1 = 1;
    public static final int IDS_69_INDEX_17 = 17;
    public static final int IDS_69_INDEX_71 = 71;
    public static final int IDS_8_INDEX_11 = 11;
    public static final int IDS_10_INDEX_37 = 37;
    public static final int IDS_20_INDEX_15 = 15;
    public static final int IDS_31_INDEX_13 = 13;
    public static final int IDS_36_INDEX_11 = 11;
    public static final int IDS_59_INDEX_2 = 2;
    public static final int IDS_69_INDEX_18 = 18;
    public static final int IDS_69_INDEX_72 = 72;
    /**
     * IDS_3 has three entries and constants name all of positions 0 to 2.
     */
    public static final int IDS_3_INDEX_0 = 0;
    public static final int IDS_8_INDEX_12 = 12;
    public static final int IDS_10_INDEX_39 = 39;
    public static final int IDS_20_INDEX_16 = 16;
    public static final int IDS_31_INDEX_14 = 14;
    public static final int IDS_36_INDEX_12 = 12;
    public static final int IDS_59_INDEX_3 = 3;
    public static final int IDS_69_INDEX_19 = 19;
    public static final int IDS_69_INDEX_73 = 73;
    public static final int IDS_3_INDEX_1 = 1;
    public static final int IDS_8_INDEX_13 = 13;
    public static final int IDS_10_INDEX_40 = 40;
    public static final int IDS_31_INDEX_15 = 15;
    /**
     * IDS_52 holds only 2130969498, which is also entry 1 of IDS_14. So IDS_52_INDEX_0 and
     * IDS_14_INDEX_1 reach the same id.
     */
    public static final int IDS_52_INDEX_0 = 0;
    public static final int IDS_59_INDEX_4 = 4;
    public static final int IDS_69_INDEX_20 = 20;
    public static final int IDS_69_INDEX_74 = 74;
    public static final int IDS_3_INDEX_2 = 2;
    public static final int IDS_8_INDEX_14 = 14;
    public static final int IDS_10_INDEX_41 = 41;
    public static final int IDS_21_INDEX_0 = 0;
    public static final int IDS_31_INDEX_16 = 16;
    /**
     * IDS_37 has eleven entries; constants name positions 0 to 4 and 6 to 10. Position 5, holding
     * 2130968748, has no constant.
     */
    public static final int IDS_37_INDEX_0 = 0;
    public static final int IDS_59_INDEX_5 = 5;
    public static final int IDS_69_INDEX_21 = 21;
    public static final int IDS_8_INDEX_15 = 15;
    public static final int IDS_31_INDEX_17 = 17;
    public static final int IDS_37_INDEX_1 = 1;
    public static final int IDS_59_INDEX_6 = 6;
    public static final int IDS_69_INDEX_22 = 22;
    /**
     * IDS_70 has three entries, and constants name positions 0, 1 and 2. Entry 0 is 16842804, also
     * the first entry of IDS_10, IDS_45, IDS_56, IDS_57 and IDS_71.
     */
    public static final int IDS_70_INDEX_0 = 0;
    public static final int IDS_8_INDEX_16 = 16;
    public static final int IDS_11_INDEX_0 = 0;
    public static final int IDS_31_INDEX_18 = 18;
    public static final int IDS_37_INDEX_2 = 2;
    public static final int IDS_59_INDEX_9 = 9;
    public static final int IDS_69_INDEX_23 = 23;
    public static final int IDS_70_INDEX_1 = 1;
    /**
     * IDS_5 constants run from 1 to 15 across its 16 entries, so entry 0, 16843065, has no named
     * index.
     */
    public static final int IDS_5_INDEX_1 = 1;
    public static final int IDS_8_INDEX_17 = 17;
    public static final int IDS_11_INDEX_1 = 1;
    public static final int IDS_23_INDEX_0 = 0;
    public static final int IDS_31_INDEX_19 = 19;
    public static final int IDS_37_INDEX_3 = 3;
    public static final int IDS_55_INDEX_0 = 0;
    public static final int IDS_59_INDEX_10 = 10;
    public static final int IDS_69_INDEX_24 = 24;
    public static final int IDS_70_INDEX_2 = 2;
    public static final int IDS_5_INDEX_2 = 2;
    public static final int IDS_8_INDEX_18 = 18;
    public static final int IDS_11_INDEX_2 = 2;
    public static final int IDS_23_INDEX_1 = 1;
    public static final int IDS_31_INDEX_21 = 21;
    public static final int IDS_37_INDEX_4 = 4;
    public static final int IDS_69_INDEX_25 = 25;
    public static final int IDS_5_INDEX_3 = 3;
    public static final int IDS_8_INDEX_19 = 19;
    public static final int IDS_11_INDEX_3 = 3;
    public static final int IDS_31_INDEX_22 = 22;
    public static final int IDS_37_INDEX_6 = 6;
    /**
     * IDS_56 has 17 entries, and its constants name every position from 0 to 16.
     */
    public static final int IDS_56_INDEX_0 = 0;
    /**
     * IDS_60 has eight entries, but constants name only positions 2 to 6. This one selects
     * 16843840, the same id that IDS_8 holds at position 2.
     */
    public static final int IDS_60_INDEX_2 = 2;
    public static final int IDS_69_INDEX_26 = 26;
    public static final int IDS_5_INDEX_4 = 4;
    public static final int IDS_8_INDEX_20 = 20;
    public static final int IDS_11_INDEX_4 = 4;
    public static final int IDS_24_INDEX_0 = 0;
    public static final int IDS_31_INDEX_23 = 23;
    public static final int IDS_37_INDEX_7 = 7;
    public static final int IDS_56_INDEX_1 = 1;
    public static final int IDS_60_INDEX_3 = 3;
    public static final int IDS_69_INDEX_27 = 27;
    public static final int IDS_5_INDEX_5 = 5;
    public static final int IDS_8_INDEX_21 = 21;
    public static final int IDS_11_INDEX_5 = 5;
    public static final int IDS_24_INDEX_1 = 1;
    public static final int IDS_37_INDEX_8 = 8;
    public static final int IDS_56_INDEX_2 = 2;
    public static final int IDS_60_INDEX_4 = 4;
    public static final int IDS_69_INDEX_28 = 28;
    public static final int IDS_5_INDEX_6 = 6;
    public static final int IDS_8_INDEX_22 = 22;
    public static final int IDS_11_INDEX_6 = 6;
    public static final int IDS_24_INDEX_2 = 2;
    /**
     * IDS_32 has six entries, and constants name all of positions 0 to 5.
     */
    public static final int IDS_32_INDEX_0 = 0;
    public static final int IDS_37_INDEX_9 = 9;
    public static final int IDS_56_INDEX_3 = 3;
    public static final int IDS_60_INDEX_5 = 5;
    public static final int IDS_69_INDEX_29 = 29;
    public static final int IDS_5_INDEX_7 = 7;
    public static final int IDS_8_INDEX_24 = 24;
    public static final int IDS_32_INDEX_1 = 1;
    public static final int IDS_37_INDEX_10 = 10;
    public static final int IDS_56_INDEX_4 = 4;
    public static final int IDS_60_INDEX_6 = 6;
    public static final int IDS_69_INDEX_30 = 30;
    public static final int IDS_5_INDEX_8 = 8;
    public static final int IDS_12_INDEX_0 = 0;
    /**
     * IDS_25 position 4 holds 2130969632. With INDEX_5 and INDEX_6 it selects a run of three ids
     * that IDS_8 holds at positions 18 to 20.
     */
    public static final int IDS_25_INDEX_4 = 4;
    public static final int IDS_32_INDEX_2 = 2;
    public static final int IDS_56_INDEX_5 = 5;
    public static final int IDS_69_INDEX_31 = 31;
    public static final int IDS_5_INDEX_9 = 9;
    /**
     * IDS_9 has eleven consecutive ids, but this is its only named position. It selects
     * 2130968758, the smallest.
     */
    public static final int IDS_9_INDEX_0 = 0;
    public static final int IDS_12_INDEX_1 = 1;
    public static final int IDS_25_INDEX_5 = 5;
    public static final int IDS_32_INDEX_3 = 3;
    public static final int IDS_56_INDEX_6 = 6;
    public static final int IDS_69_INDEX_32 = 32;
    /**
     * Every array lists its ids in strictly ascending order, so no id repeats within one array.
     * Because the index constants store plain offsets, inserting an id moves every later entry up
     * by one. For example, inserting at position 3 of IDS_1 would leave IDS_1_INDEX_4 selecting
     * 2130969073, the entry IDS_1_INDEX_3 selects now. The final modifier fixes only which array
     * the field refers to; the elements can still be assigned, and every reader shares this one
     * instance, so elements are to be left unchanged.
     */
    public static final int[] IDS_1 = new int[]{16842964, 16843919, 16844096, 2130969073, 2130969116, 2130969435,
            2130969436, 2130969437, 2130970030};
    public static final int[] IDS_2 = new int[]{2130970021, 2130970022, 2130970026, 2130970027};
    public static final int[] IDS_3 = new int[]{2130969431, 2130969432, 2130969433};
    public static final int[] IDS_4 = new int[]{2130968648, 2130968661, 2130968671, 2130968672, 2130968673,
            2130968674, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682,
            2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130969267, 2130969268,
            2130969359, 2130969526, 2130969530, 2130969616, 2130969618, 2130970315, 2130970316};
    /**
     * Trace for IDS_5_INDEX_10, counting from 0: entry 0 is 16843065, entries 1 to 7 run from
     * 2130969250 to 2130969800, entry 8 is 2130970272 and entry 9 is 2130970275. So
     * IDS_5[IDS_5_INDEX_10] yields 2130970292, and the highest named position, 15, is the last
     * entry, 2130970336.
     */
    public static final int[] IDS_5 = new int[]{16843065, 2130969250, 2130969296, 2130969299, 2130969304,
            2130969541, 2130969798, 2130969800, 2130970272, 2130970275, 2130970292, 2130970326, 2130970332,
            2130970334, 2130970335, 2130970336};
    /**
     * Entries 3 to 9 of IDS_6 are seven consecutive ids, 2130969150 to 2130969156. Their positions
     * map one to one onto IDS_6_INDEX_3 to IDS_6_INDEX_9.
     */
    public static final int[] IDS_6 = new int[]{2130968620, 2130968669, 2130969073, 2130969150, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969254, 2130969536, 2130969606,
            2130969632, 2130969634, 2130969635, 2130969715};
    public static final int[] IDS_7 = new int[]{16843072, 2130968914, 2130969320, 2130969773, 2130969784};
    /**
     * The first three entries, 16843039, 16843040 and 16843840, recur at positions 0 to 2 of
     * IDS_60. IDS_8_INDEX_2 and IDS_60_INDEX_2 therefore select the same id, even though the two
     * arrays differ after position 4.
     */
    public static final int[] IDS_8 = new int[]{16843039, 16843040, 16843840, 2130968669, 2130968697, 2130968698,
            2130968699, 2130968700, 2130968701, 2130968702, 2130968704, 2130968705, 2130968706, 2130968707,
            2130969227, 2130969464, 2130969465, 2130969466, 2130969632, 2130969634, 2130969635, 2130969639,
            2130969773, 2130969784, 2130969797};
    public static final int[] IDS_9 = new int[]{2130968758, 2130968759, 2130968760, 2130968761, 2130968762,
            2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768};
    /**
     * IDS_10 holds 42 ids. The first seven are the small-valued ones, so IDS_10_INDEX_7 selects
     * 2130968781, the first larger id, and INDEX_41 selects the last, 2130970204.
     */
    public static final int[] IDS_10 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130968781, 2130968782, 2130968786, 2130968787, 2130968790, 2130968791, 2130968792,
            2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968805,
            2130968806, 2130968807, 2130968809, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829,
            2130968830, 2130968831, 2130969097, 2130969251, 2130969271, 2130969278, 2130969723, 2130969773,
            2130969784, 2130969803, 2130970189, 2130970204};
    public static final int[] IDS_11 = new int[]{2130968780, 2130968801, 2130968802, 2130968803, 2130969770,
            2130969828, 2130969830};
    /**
     * All five IDS_12 entries lie between 2130969295 and 2130969303. Position 4 holds 2130969303,
     * which IDS_27 also holds at its last position, 4.
     */
    public static final int[] IDS_12 = new int[]{2130969295, 2130969298, 2130969300, 2130969302, 2130969303};
    public static final int[] IDS_13 = new int[]{2130968821, 2130968824};
    public static final int[] IDS_14 = new int[]{2130968822, 2130969498, 2130969771};
    public static final int[] IDS_15 = new int[]{2130968837, 2130968838, 2130968839, 2130968840, 2130968841,
            2130968842, 2130968960, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132,
            2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969149, 2130969219, 2130969529,
            2130969747, 2130969749, 2130970031, 2130970043, 2130970045, 2130970241, 2130970243, 2130970244,
            2130970251, 2130970252, 2130970255, 2130970258};
    public static final int[] IDS_16 = new int[]{2130969369, 2130969370};
    public static final int[] IDS_17 = new int[]{2130968669, 2130969632, 2130969639};
    public static final int[] IDS_18 = new int[]{2130968836, 2130969073, 2130969139, 2130969140, 2130969251,
            2130969803, 2130969817};
    public static final int[] IDS_19 = new int[]{2130968695, 2130968696};
    public static final int[] IDS_20 = new int[]{16842766, 2130968669, 2130968670, 2130968711, 2130969073,
            2130969097, 2130969157, 2130969158, 2130969251, 2130969269, 2130969528, 2130969687, 2130969723,
            2130969773, 2130969784, 2130969803, 2130970308};
    /**
     * The single entry 2130968695 is also entry 0 of IDS_19, so IDS_21_INDEX_0 and IDS_19_INDEX_0
     * select the same id.
     */
    public static final int[] IDS_21 = new int[]{2130968695};
    public static final int[] IDS_22 = new int[]{2130968669, 2130969462, 2130969464, 2130969465, 2130969466};
    public static final int[] IDS_23 = new int[]{2130969264, 2130969440};
    public static final int[] IDS_24 = new int[]{16843017, 16843264, 2130969221};
    public static final int[] IDS_25 = new int[]{2130969462, 2130969464, 2130969465, 2130969466, 2130969632,
            2130969634, 2130969635, 2130969637, 2130969639};
    public static final int[] IDS_26 = new int[]{2130969294, 2130969301, 2130970288, 2130970290, 2130970291};
    public static final int[] IDS_27 = new int[]{2130968927, 2130968928, 2130968943, 2130969299, 2130969303};
    /**
     * The last entry, 2130968669, recurs in many other arrays at other offsets, such as position 1
     * of IDS_6, 3 of IDS_8 and 0 of IDS_17. IDS_28_INDEX_4 selects it only within IDS_28.
     */
    public static final int[] IDS_28 = new int[]{2130968662, 2130968663, 2130968664, 2130968665, 2130968669};
    public static final int[] IDS_29 = new int[]{2130969467, 2130969468, 2130969469, 2130969470, 2130969471,
            2130969472};
    public static final int[] IDS_30 = new int[]{16843296, 16843916, 2130969062, 2130969823, 2130969824,
            2130969825, 2130969826};
    public static final int[] IDS_31 = new int[]{16842964, 16843014, 16843191, 16843192, 16843193, 16843194,
            16843237, 2130968669, 2130968670, 2130968971, 2130969073, 2130969270, 2130969272, 2130969275,
            2130969276, 2130969279, 2130969280, 2130969626, 2130969723, 2130969773, 2130969784, 2130970034,
            2130970035, 2130970257};
    public static final int[] IDS_32 = new int[]{16842766, 16843027, 2130968745, 2130969307, 2130969773,
            2130969784};
    /**
     * Named positions select 16842766 (0), 2130968779 (2), 2130969770 (4) and 2130969830 (7).
     * Positions 5 and 6 hold 2130969773 and 2130969784 without constants.
     */
    public static final int[] IDS_33 = new int[]{16842766, 16843027, 2130968779, 2130969307, 2130969770,
            2130969773, 2130969784, 2130969830};
    public static final int[] IDS_34 = new int[]{16843277, 2130968669, 2130969004, 2130969005, 2130969006,
            2130969007, 2130969613, 2130969702, 2130970350, 2130970351, 2130970352};
    public static final int[] IDS_35 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969317, 2130969331,
            2130969332, 2130969339, 2130969340, 2130969345};
    public static final int[] IDS_36 = new int[]{16843237, 2130968753, 2130968781, 2130968783, 2130968784,
            2130968785, 2130968786, 2130969723, 2130969773, 2130969784, 2130970023, 2130970034, 2130970035};
    public static final int[] IDS_37 = new int[]{16843015, 2130968737, 2130968739, 2130968741, 2130968742,
            2130968748, 2130968771, 2130968788, 2130969100, 2130969107, 2130970310};
    public static final int[] IDS_38 = new int[]{2130970024, 2130970025};
    public static final int[] IDS_39 = new int[]{2130969030, 2130969032, 2130969033, 2130969035, 2130969361};
    public static final int[] IDS_40 = new int[]{2130968748, 2130970310};
    /**
     * These two ids appear next to each other in many larger arrays, such as positions 4 and 5 of
     * IDS_32 and positions 22 and 23 of IDS_8. Each array still needs its own index constants for
     * them.
     */
    public static final int[] IDS_41 = new int[]{2130969773, 2130969784};
    public static final int[] IDS_42 = new int[]{2130969003, 2130970033};
    public static final int[] IDS_43 = new int[]{2130970214, 2130970215, 2130970216, 2130970217, 2130970277,
            2130970278, 2130970279};
    public static final int[] IDS_44 = new int[]{16843958, 16844144, 16844159, 2130969217, 2130969439};
    public static final int[] IDS_45 = new int[]{16842804, 16844159, 2130969439};
    public static final int[] IDS_46 = new int[]{2130968669, 2130968823, 2130969350};
    public static final int[] IDS_47 = new int[]{2130969459, 2130969461, 2130969606, 2130970044, 2130970242};
    public static final int[] IDS_48 = new int[]{16843093, 16843097, 16843173, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969124, 2130969138, 2130969463, 2130969773};
    public static final int[] IDS_49 = new int[]{2130968614, 2130968669, 2130969073, 2130969265, 2130969266,
            2130969274, 2130969315, 2130969316, 2130969318, 2130969321, 2130969323, 2130969324, 2130969328,
            2130969329, 2130969330, 2130969342, 2130969343, 2130969344, 2130969345, 2130969354, 2130969355,
            2130969358, 2130969533, 2130969535};
    public static final int[] IDS_50 = new int[]{2130968835, 2130968952, 2130969116, 2130969123, 2130969125,
            2130969126, 2130969243, 2130969244, 2130969326, 2130969338, 2130969537, 2130969632, 2130969637,
            2130969639, 2130969750, 2130969773, 2130969784, 2130970041};
    public static final int[] IDS_51 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968714, 2130969032,
            2130969033, 2130969060, 2130969073, 2130969093, 2130969243, 2130969316, 2130969319, 2130969322,
            2130969323, 2130969324, 2130969325, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969336, 2130969337, 2130969341, 2130969343, 2130969345, 2130969346, 2130969535,
            2130969773, 2130969784, 2130970017, 2130970037, 2130970038, 2130970039, 2130970040, 2130970266};
    public static final int[] IDS_52 = new int[]{2130969498};
    public static final int[] IDS_53 = new int[]{2130969542, 2130970314};
    public static final int[] IDS_54 = new int[]{2130969308};
    public static final int[] IDS_55 = new int[]{2130968703};
    /**
     * Positions 10 and 11 hold 2130969435 and 2130969436, which are entries 5 and 6 of IDS_1.
     * IDS_56_INDEX_10 and IDS_1_INDEX_5 thus reach the same id.
     */
    public static final int[] IDS_56 = new int[]{16842804, 16843039, 16843087, 16843088, 2130968669, 2130969009,
            2130969011, 2130969073, 2130969220, 2130969252, 2130969435, 2130969436, 2130969606, 2130970034,
            2130970035, 2130970186, 2130970240};
    /**
     * Trace for the highest named positions: counting from 0, entries 22 to 24 are 2130969757 to
     * 2130969759, so IDS_57_INDEX_24 yields 2130969759. Entries 25 to 27 are 2130970042,
     * 2130970054 and 2130970309, so IDS_57_INDEX_27 yields 2130970309, leaving 2130970323 as the
     * last entry, at 28.
     */
    public static final int[] IDS_57 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296,
            16843364, 2130968635, 2130968636, 2130968651, 2130968659, 2130968669, 2130968825, 2130968913,
            2130969010, 2130969228, 2130969243, 2130969252, 2130969281, 2130969362, 2130969698, 2130969699,
            2130969757, 2130969758, 2130969759, 2130970042, 2130970054, 2130970309, 2130970323};
    public static final int[] IDS_58 = new int[]{2130968966, 2130968967, 2130968968, 2130968969, 2130968970,
            2130968972, 2130968973, 2130968974, 2130968975, 2130968976};
    public static final int[] IDS_59 = new int[]{2130968953, 2130968954, 2130968955, 2130968956, 2130968957,
            2130968958, 2130968959, 2130969773, 2130969784, 2130970034, 2130970035};
    public static final int[] IDS_60 = new int[]{16843039, 16843040, 16843840, 2130968669, 2130968697,
            2130968965, 2130969773, 2130969784};
    public static final int[] IDS_61 = new int[]{16842766, 16842788, 16842948, 16843078, 16843486, 16843487,
            2130968772, 2130969241, 2130969242, 2130969353, 2130969356, 2130969543, 2130970211, 2130970212,
            2130970213, 2130970218, 2130970219, 2130970220, 2130970224, 2130970225, 2130970226, 2130970227,
            2130970228, 2130970232, 2130970233, 2130970234, 2130970235, 2130970272, 2130970273, 2130970274,
            2130970276, 2130970280, 2130970281, 2130970282, 2130970283, 2130970284, 2130970285, 2130970286,
            2130970287, 2130970289, 2130970291};
    public static final int[] IDS_62 = new int[]{2130969833, 2130969834, 2130969835};
    public static final int[] IDS_63 = new int[]{16843039, 2130968612, 2130968639, 2130968666, 2130968669,
            2130968670, 2130969073, 2130969524, 2130969773, 2130969784};
    public static final int[] IDS_64 = new int[]{2130970338};
    public static final int[] IDS_65 = new int[]{2130970310};
    public static final int[] IDS_66 = new int[]{16842754, 16842994, 16843087};
    public static final int[] IDS_67 = new int[]{2130970068, 2130970069, 2130970070, 2130970071, 2130970072,
            2130970073, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080,
            2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088,
            2130970089, 2130970091, 2130970092, 2130970094, 2130970095, 2130970096};
    public static final int[] IDS_68 = new int[]{2130970194};
    /**
     * With 75 entries this is the longest array. Reading IDS_69[IDS_69_INDEX_74] yields
     * 2130970053, its last entry, and INDEX_62 yields 2130969684. The entries at 63 and 64,
     * 2130969685 and 2130969773, are reached only by literal offsets.
     */
    public static final int[] IDS_69 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
            16843098, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725,
            2130968726, 2130968727, 2130968728, 2130968729, 2130968977, 2130968978, 2130968979, 2130968980,
            2130968981, 2130968982, 2130968990, 2130968991, 2130969085, 2130969086, 2130969087, 2130969088,
            2130969089, 2130969090, 2130969091, 2130969092, 2130969101, 2130969102, 2130969103, 2130969104,
            2130969105, 2130969106, 2130969108, 2130969109, 2130969122, 2130969246, 2130969247, 2130969248,
            2130969249, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969643, 2130969644,
            2130969645, 2130969646, 2130969647, 2130969659, 2130969660, 2130969661, 2130969683, 2130969684,
            2130969685, 2130969773, 2130969784, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014,
            2130970015, 2130970016, 2130970051, 2130970052, 2130970053};
    public static final int[] IDS_70 = new int[]{16842804, 2130969095, 2130969096};
    /**
     * Its nine ids rise from 16842804 to 2130969802. Entries 4 and 5, 16843071 and 16843072, are
     * adjacent values that also appear separately in IDS_69 and IDS_7.
     */
    public static final int[] IDS_71 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072,
            16843087, 2130968669, 2130969802};
}
